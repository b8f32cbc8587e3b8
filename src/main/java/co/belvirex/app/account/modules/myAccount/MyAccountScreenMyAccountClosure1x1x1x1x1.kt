/*
 * Draws an account menu option's icon from a drawable resource at the theme's medium icon size,
 * using the option's label as its content description. The tint comes from
 * getColorForInternalIcon, which is called on the nullable image without a null check and so takes
 * a nullable receiver.
 */
package co.belvirex.app.account.modules.myAccount

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.multiplatform.models.appconfig.Image

// The bundled icon of an account menu option, tinted as its kind of option asks
internal class MyAccountScreenMyAccountClosure1x1x1x1x1(
    private val icon: Image?,
    private val label: String?
) {
    @Composable
    operator fun invoke(@DrawableRes drawableRes: Int) {
        Icon(
            painter = painterResource(drawableRes),
            contentDescription = label,
            modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium),
            tint = icon.getColorForInternalIcon()
        )
    }
}
