/*
 * Wraps the account screen as destination content for Navigation Compose, holding context,
 * controller and padding so each composition passes them on unchanged.
 */
package co.belvirex.app.account.modules.myAccount

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Navigation destination content that shows the account screen.
internal class MyAccountFragmentOnCreateViewClosure1x1x1x1x1x1x1(
    private val context: Context,
    private val navController: NavHostController,
    private val contentPadding: PaddingValues
) {
    /**
     * Written as an AnimatedContentScope extension taking a back stack entry, so it fits the
     * content lambda shape of a navigation destination.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(
        navBackStackEntry: NavBackStackEntry
    ) {
        // The padding captured at construction becomes a padding Modifier on every composition.
        MyAccountScreen(
            context,
            navController,
            Modifier.padding(contentPadding)
        )
    }
}
