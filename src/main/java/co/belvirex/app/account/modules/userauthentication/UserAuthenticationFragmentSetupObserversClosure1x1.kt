package co.belvirex.app.account.modules.userauthentication

// Opens the sign-in url of the store's web pages in the background
internal class UserAuthenticationFragmentSetupObserversClosure1x1(
    private val fragment: UserAuthenticationFragment
) : (String) -> Unit {
    override fun invoke(authUrl: String) {
        fragment.authenticationUrlObserver(authUrl)
    }
}
