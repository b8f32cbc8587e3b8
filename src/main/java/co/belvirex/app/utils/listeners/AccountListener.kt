package co.belvirex.app.utils.listeners

/**
 * A host of the account screens (an activity) told which account screen is shown, to adapt its chrome (title...).
 */
interface AccountListener {
    fun onShowMyAccount()
    fun onShowDeleteAccount()
    fun onShowLogin()
    fun onShowSignUp()
}
