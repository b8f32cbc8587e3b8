package co.belvirex.app.notifications.modules

import android.os.Bundle
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.utilities.annotations.DoNotRename

/** The notifications inbox as a screen of its own (e.g. opened from a push notification). */
@DoNotRename
class NotificationsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NotificationsFragment.newInstance(), TAG_NOTIFICATIONS)
                .commit()
        }
    }

    private companion object {
        const val TAG_NOTIFICATIONS = "notifications"
    }
}
