package co.belvirex.utilities.helpers

import android.content.Context
import android.content.Intent

/** Creates explicit intents; a seam so that navigators can be tested without starting activities. */
object IntentProvider {

    fun newIntentForClass(context: Context, cls: Class<*>): Intent = Intent(context, cls)
}
