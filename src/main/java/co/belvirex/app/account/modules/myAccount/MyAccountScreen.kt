/*
 * Renders the account screen from two LiveData streams in MyAccountViewModel: the account state
 * (an optional first name plus a list of option rows) and the recently viewed products state.
 * MyAccountScreen observes both, puts Empty in place of any value not yet emitted, and passes
 * plain state plus two callbacks built from the view model to the stateless MyAccountContent.
 * MyAccountContent picks the loading, empty or full layout from the account state alone. The full
 * layout, MyAccount, stacks a greeting, the bordered option list, the recently viewed section and
 * a delete-account button that navigates by route. The previews call MyAccountContent directly
 * with fixed states and callbacks, so each branch renders without a view model.
 */
package co.belvirex.app.account.modules.myAccount

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import co.belvirex.app.account.R
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedContent
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedProduct
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedUIState
import co.belvirex.app.utils.helpers.PriceFormatHelper
import co.belvirex.app.utils.helpers.ThemesHelper
import co.belvirex.app.utils.listeners.AccountListener
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commonuicompose.components.EmptyStateStandard
import co.belvirex.commonuicompose.components.LoadableImage
import co.belvirex.commonuicompose.components.LoadingStateStandard
import co.belvirex.commonuicompose.components.BelvirexSurface
import co.belvirex.commonuicompose.components.TertiaryButton
import co.belvirex.commonuicompose.components.TextLineOption
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import com.shopify.buy3.Storefront
import kotlin.Pair
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Stateful entry point: when the context implements AccountListener it tells the listener the
 * account screen is shown; otherwise that call does nothing. The default view model comes from
 * viewModel(), so it is scoped to the current ViewModelStoreOwner rather than created anew on each
 * recomposition.
 */
@Composable
fun MyAccountScreen(
    context: Context,
    navController: NavHostController,
    modifier: Modifier = Modifier,
    myAccountViewModel: MyAccountViewModel = viewModel(),
) {
    (context as? AccountListener)?.onShowMyAccount()

    // observeAsState starts from the LiveData's current value, which is null until something has
    // been posted, so both locals may be null on the first frames.
    val myAccountUiState = myAccountViewModel.myAccountUIStateLiveData.observeAsState().value
    // This value is read here but only reaches the screen when the account state is Success; in
    // the other states it is ignored.
    val recentlyViewedUIStateState = myAccountViewModel.recentlyViewedUIStateLiveData.observeAsState().value

    BelvirexSurface {
        // A null account state becomes Empty, so until the view model posts a value the user sees
        // EmptyStateStandard, not a loading indicator. Both callbacks are built from the view
        // model by the two named functions and have the (Context, item) shapes MyAccountContent
        // expects. The caller's modifier gets fillMaxSize and the theme margin appended after it.
        MyAccountContent(
            context = context,
            navController = navController,
            myAccountUIState = myAccountUiState ?: MyAccountUIState.Empty,
            recentlyViewedUIState = recentlyViewedUIStateState ?: RecentlyViewedUIState.Empty,
            onAccountOptionClicked = MyAccountScreenMyAccountScreenClosure1x1(myAccountViewModel),
            onRecentlyViewedProductClicked = MyAccountScreenMyAccountScreenClosure1x2(myAccountViewModel),
            modifier = modifier
                .fillMaxSize()
                .padding(BelvirexTheme.spacing.margin),
        )
    }
}

/**
 * Stateless content that draws only from its arguments, so the screen and every preview share it.
 * The default aspectRatioContextScale calls ThemesHelper.configureAspectRatioAndScale() at each
 * call, even in branches that never use the pair.
 */
@Composable
fun MyAccountContent(
    context: Context,
    navController: NavHostController,
    myAccountUIState: MyAccountUIState,
    recentlyViewedUIState: RecentlyViewedUIState,
    onAccountOptionClicked: (Context, NavItemConfig.NavItemIcon) -> Unit,
    onRecentlyViewedProductClicked: (Context, ProductWithVariantId) -> Unit,
    modifier: Modifier = Modifier,
    aspectRatioContextScale: Pair<Modifier, ContentScale> = ThemesHelper.configureAspectRatioAndScale(),
) {
    // The when covers all four account states. Error is drawn the same as Empty, so the two cannot
    // be told apart on screen.
    when (myAccountUIState) {
        is MyAccountUIState.Success -> {
            MyAccount(
                context = context,
                navController = navController,
                myAccountUIState = myAccountUIState,
                recentlyViewedUIState = recentlyViewedUIState,
                onAccountOptionClicked = onAccountOptionClicked,
                onRecentlyViewedProductClicked = onRecentlyViewedProductClicked,
                modifier = modifier,
                aspectRatioContextScale = aspectRatioContextScale,
            )
        }
        is MyAccountUIState.Loading -> {
            LoadingStateStandard()
        }
        is MyAccountUIState.Empty, is MyAccountUIState.Error -> {
            EmptyStateStandard()
        }
    }
}

/**
 * Full account layout, reached only with a Success state, so options and firstName can be read
 * without checks. The whole column scrolls vertically; the scroll position comes from
 * rememberScrollState and so lasts across recompositions.
 */
@Composable
private fun MyAccount(
    context: Context,
    navController: NavHostController,
    myAccountUIState: MyAccountUIState.Success,
    recentlyViewedUIState: RecentlyViewedUIState,
    onAccountOptionClicked: (Context, NavItemConfig.NavItemIcon) -> Unit,
    onRecentlyViewedProductClicked: (Context, ProductWithVariantId) -> Unit,
    modifier: Modifier = Modifier,
    aspectRatioContextScale: Pair<Modifier, ContentScale> = ThemesHelper.configureAspectRatioAndScale(),
) {
    val options = myAccountUIState.options
    val firstName = myAccountUIState.firstName

    Column(
        modifier =
            modifier
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        // With a non-null firstName the greeting is the customer_name string formatted with that
        // name; with null it falls back to the plain account_title string.
        Text(
            text = firstName?.let { stringResource(R.string.customer_name, it) } ?: stringResource(R.string.account_title),
            style = BelvirexTheme.typography.h1,
            color = BelvirexTheme.colorPalette.textColors.primaryColor,
        )

        // Spacing between sections comes only from theme grid sizes: medium here and before the
        // button, large before the recent views heading, small under it.
        Spacer(Modifier.size(BelvirexTheme.spacing.grid.medium))

        // options container with rounded corners and 1dp stroke
        Column(
            modifier =
                Modifier
                    .clip(BelvirexTheme.shapes.button)
                    .border(1.dp, BelvirexTheme.colorPalette.coreColors.dividingLines, shape = BelvirexTheme.shapes.button),
        ) {
            // One row per option, in list order. With an empty list the clipped, bordered column
            // still draws, but it has no height. Clip and border use the same button shape, so row
            // backgrounds are cut to the rounded corners the stroke follows.
            options.forEach { option ->
                TextLineOption(
                    modifier = Modifier.fillMaxWidth(),
                    iconContent = {
                        LoadableImage(
                            null,
                            option.icon?.url,
                            option.icon?.type == Image.ImageType.INTERNAL,
                            { MyAccountScreenMyAccountClosure1x1x1x1x1(option.icon, option.title)(it) },
                            { url, placeholderRes -> MyAccountScreenMyAccountClosure1x1x1x1x2(option.title.orEmpty())(url, placeholderRes) },
                        )
                    },
                    text = option.title,
                    backgroundColor = BelvirexTheme.colorPalette.coreColors.modalBackground,
                    trailingIcon = R.drawable.ic_chevron_right,
                    leadingIconShapeSize = BelvirexTheme.dimensions.icons.medium,
                    isClickable = true,
                    onClick = { onAccountOptionClicked(context, option) },
                )
            }
        }

        Spacer(Modifier.size(BelvirexTheme.spacing.grid.large))

        // Section heading. It is shown even when the recently viewed state is Empty or Error,
        // because this layout never checks that state.
        Text(
            text = stringResource(R.string.shopping_recent_views),
            style = BelvirexTheme.typography.h3,
            color = BelvirexTheme.colorPalette.textColors.primaryColor,
        )

        Spacer(Modifier.size(BelvirexTheme.spacing.grid.small))

        // The recently viewed state is passed on unchecked, so handling its branches is left to
        // RecentlyViewedContent. It also gets the aspect ratio and scale pair to size product
        // images.
        RecentlyViewedContent(
            context,
            recentlyViewedUIState,
            onRecentlyViewedProductClicked,
            aspectRatioContextScale,
        )

        Spacer(Modifier.size(BelvirexTheme.spacing.grid.medium))

        // The full-width Box lets align(Alignment.Center) centre the fixed-width button
        // horizontally.
        Box(modifier = Modifier.fillMaxWidth()) {
            TertiaryButton(
                null,
                stringResource(R.string.delete_an_account),
                {
                    // The route string must match a destination registered in the NavHost's graph;
                    // Navigation throws IllegalArgumentException when no destination matches.
                    navController.navigate(route = "delete-account")
                },
                Modifier
                    .align(Alignment.Center)
                    .padding(vertical = BelvirexTheme.spacing.grid.medium)
                    .width(167.dp),
            )
        }
    }
}

/**
 * Composable because it reads theme colours. A null receiver, a null url or any url other than the
 * exact literal gets secondaryIcon; only that literal gets the subscriptions state colour.
 */
@Composable
internal fun Image?.getColorForInternalIcon(): Color =
    if (this?.url == "menu-icon-subscriptions") {
        // Example: an Image whose url is "menu-icon-subscriptions" lands here and is tinted with
        // the subscriptions colour.
        BelvirexTheme.colorPalette.stateColors.subscriptions
    } else {
        BelvirexTheme.colorPalette.coreColors.secondaryIcon
    }

/**
 * Preview of the full layout with a populated recently viewed section. firstName is null, so the
 * greeting shows the account_title fallback.
 */
@Preview(showBackground = true)
@Composable
fun MyAccountContentSuccessPreview() {
    // Every option has a null icon and linkedNavItem, so LoadableImage gets a null url and the
    // INTERNAL check is false for each row.
    val options =
        persistentListOf(
            NavItemConfig.NavItemIcon(
                title = "My Orders",
                icon = null,
                linkedNavItem = null,
            ),
            NavItemConfig.NavItemIcon(
                title = "My Favorites",
                icon = null,
                linkedNavItem = null,
            ),
            NavItemConfig.NavItemIcon(
                title = "My WebBridge Page",
                icon = null,
                linkedNavItem = null,
            ),
            NavItemConfig.NavItemIcon(
                title = "Web View",
                icon = null,
                linkedNavItem = null,
            ),
            NavItemConfig.NavItemIcon(
                title = "Share With Friends",
                icon = null,
                linkedNavItem = null,
            ),
            NavItemConfig.NavItemIcon(
                title = "My Rewards",
                icon = null,
                linkedNavItem = null,
            ),
            NavItemConfig.NavItemIcon(
                title = "Manage Subscriptions",
                icon = null,
                linkedNavItem = null,
            ),
            NavItemConfig.NavItemIcon(
                title = "Notifications",
                icon = null,
                linkedNavItem = null,
            ),
        )

    // Each product has only a title set, an empty variant id and, below, a null second
    // RecentlyViewedProduct argument. That is enough for layout, not for real pricing or
    // navigation.
    val products =
        persistentListOf(
            ProductWithVariantId(Storefront.Product().apply { setTitle("Red Hat") }, ""),
            ProductWithVariantId(Storefront.Product().apply { setTitle("Black Coat") }, ""),
            ProductWithVariantId(Storefront.Product().apply { setTitle("Green Shoes") }, ""),
        )

    BelvirexTheme {
        // The two closures are passed by position after named arguments. This only compiles
        // because the four named arguments above sit at their declared positions, so reordering
        // them breaks the call. The fixed 2f / 3f ratio is width over height: a 200dp-wide image
        // gets 300dp of height, and the preview does not depend on ThemesHelper.
        MyAccountContent(
            context = LocalContext.current,
            navController = rememberNavController(),
            myAccountUIState = MyAccountUIState.Success(firstName = null, options = options),
            recentlyViewedUIState =
                RecentlyViewedUIState.Success(
                    recentlyViewedProducts = products.map { RecentlyViewedProduct(it, null) }.toImmutableList(),
                    productPriceFormat = PriceFormatHelper.getProductPriceFormat(),
                ),
            MyAccountScreenMyAccountContentSuccessPreviewClosure1x2,
            MyAccountScreenMyAccountContentSuccessPreviewClosure1x3,
            modifier = Modifier.padding(20.dp),
            aspectRatioContextScale = Modifier.aspectRatio(2f / 3f) to ContentScale.Fit,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun MyAccountContentSuccessWithEmptyProductsPreview() {
    val options =
        persistentListOf(
            NavItemConfig.NavItemIcon(
                title = "My Orders",
                icon = null,
                linkedNavItem = null,
            ),
            NavItemConfig.NavItemIcon(
                title = "My Favorites",
                icon = null,
                linkedNavItem = null,
            ),
            NavItemConfig.NavItemIcon(
                title = "My WebBridge Page",
                icon = null,
                linkedNavItem = null,
            ),
            NavItemConfig.NavItemIcon(
                title = "Web View",
                icon = null,
                linkedNavItem = null,
            ),
            NavItemConfig.NavItemIcon(
                title = "Share With Friends",
                icon = null,
                linkedNavItem = null,
            ),
            NavItemConfig.NavItemIcon(
                title = "My Rewards",
                icon = null,
                linkedNavItem = null,
            ),
            NavItemConfig.NavItemIcon(
                title = "Manage Subscriptions",
                icon = null,
                linkedNavItem = null,
            ),
            NavItemConfig.NavItemIcon(
                title = "Notifications",
                icon = null,
                linkedNavItem = null,
            ),
        )

    // Same options as the other success preview, but the recently viewed state is Empty, showing
    // how that section looks when the account loaded and no products were seen.
    BelvirexTheme {
        MyAccountContent(
            context = LocalContext.current,
            navController = rememberNavController(),
            myAccountUIState = MyAccountUIState.Success(firstName = null, options = options),
            recentlyViewedUIState = RecentlyViewedUIState.Empty,
            MyAccountScreenMyAccountContentSuccessWithEmptyProductsPreviewClosure1x1,
            MyAccountScreenMyAccountContentSuccessWithEmptyProductsPreviewClosure1x2,
            modifier = Modifier.padding(20.dp),
            aspectRatioContextScale = Modifier.aspectRatio(2f / 3f) to ContentScale.Fit,
        )
    }
}

/**
 * Loading reaches LoadingStateStandard; the recently viewed Loading state and the no-op callbacks
 * are never used.
 */
@Preview(showBackground = true)
@Composable
fun MyAccountContentLoadingPreview() {
    BelvirexTheme {
        MyAccountContent(
            context = LocalContext.current,
            navController = rememberNavController(),
            myAccountUIState = MyAccountUIState.Loading,
            recentlyViewedUIState = RecentlyViewedUIState.Loading,
            onAccountOptionClicked = { _, _ -> },
            onRecentlyViewedProductClicked = { _, _ -> },
        )
    }
}

/**
 * Error shows the same EmptyStateStandard as the Empty preview below. The default modifier and
 * default aspect pair apply here.
 */
@Preview(showBackground = true)
@Composable
fun MyAccountContentErrorPreview() {
    BelvirexTheme {
        MyAccountContent(
            context = LocalContext.current,
            navController = rememberNavController(),
            myAccountUIState = MyAccountUIState.Error,
            recentlyViewedUIState = RecentlyViewedUIState.Error,
            onAccountOptionClicked = { _, _ -> },
            onRecentlyViewedProductClicked = { _, _ -> },
        )
    }
}

/**
 * Empty preview: the same screen a user sees before the view model posts its first account state.
 */
@Preview(showBackground = true)
@Composable
fun MyAccountContentEmptyPreview() {
    BelvirexTheme {
        MyAccountContent(
            context = LocalContext.current,
            navController = rememberNavController(),
            myAccountUIState = MyAccountUIState.Empty,
            recentlyViewedUIState = RecentlyViewedUIState.Empty,
            onAccountOptionClicked = { _, _ -> },
            onRecentlyViewedProductClicked = { _, _ -> },
        )
    }
}
