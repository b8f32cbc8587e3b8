/*
 * Shows the user's notifications from a view model's LiveData state and turns a tapped
 * notification into navigation. NotificationsScreen observes the state and passes it to
 * NotificationsContent, which chooses between the list, a loading view, an error snackbar and an
 * empty view. onNotificationSelected checks a notification's fields in a fixed priority order.
 * Custom notifications either go back to the hosting context as an Intent of destination extras,
 * or go to a generic destination navigator. NotificationCard lays out a single item, and the
 * preview functions render each piece in each state.
 */
package co.belvirex.app.notifications.model

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import co.belvirex.app.notifications.R
import co.belvirex.app.notifications.modules.NotificationsViewModel
import co.belvirex.app.utils.listeners.NotificationsListener
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.commonuicompose.components.EmptyStateStandard
import co.belvirex.commonuicompose.components.LoadingStateStandard
import co.belvirex.commonuicompose.components.BelvirexCard
import co.belvirex.commonuicompose.components.BelvirexDSLCardDefaults
import co.belvirex.commonuicompose.components.BelvirexSnackbar
import co.belvirex.commonuicompose.components.BelvirexSurface
import co.belvirex.commonuicompose.components.BelvirexTopAppBar
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.ui.BelvirexNavigationType
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

@Composable
fun NotificationsScreen(
    context: Context,
    notificationsViewModel: NotificationsViewModel,
    modifier: Modifier = Modifier
) {
    // observeAsState without an initial value yields null until the LiveData first emits, so the
    // content below treats that gap as Empty rather than Loading.
    val notificationsUIState by notificationsViewModel.notificationsUIStateLiveData.observeAsState()
    BelvirexSurface {
        NotificationsContent(
            context = context,
            notificationsUIState = notificationsUIState ?: NotificationsUIState.Empty,
            modifier = modifier
                .fillMaxSize()
                .padding(BelvirexTheme.spacing.margin),
        )
    }
}

@Composable
fun NotificationsToolbar(
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (destination: String) -> Unit,
    onBackPress: (navigateBack: Boolean) -> Unit,
) {
    val screenTitle = stringResource(id = R.string.screen_notifications_headline)
    // A drawer layout gets a menu icon that runs the drawer's own open callback; bottom navigation
    // gets a back arrow that calls onBackPress(true).
    when (navigationType) {
        is BelvirexNavigationType.NavigationDrawer -> BelvirexTopAppBar(
            title = screenTitle,
            navigationIcon = R.drawable.cmpn_ic_menu,
            onIconClick = navigationType.openDrawer
        )
        is BelvirexNavigationType.BottomNavigation -> BelvirexTopAppBar(
            title = screenTitle,
            navigationIcon = R.drawable.cmpn_ic_arrow_back,
            onIconClick = { onBackPress(true) }
        )
    }
}

@Composable
fun NotificationsContent(
    context: Context,
    notificationsUIState: NotificationsUIState,
    modifier: Modifier = Modifier
) {
    // remember keeps one host state across recompositions, so the LaunchedEffect keyed on it below
    // starts only when the Error branch enters composition, not on every recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    when (notificationsUIState) {
        is NotificationsUIState.Success -> {
            NotificationsList(
                context = context,
                notificationsUIState = notificationsUIState,
                modifier = modifier
            )
        }
        is NotificationsUIState.Loading -> LoadingStateStandard()
        is NotificationsUIState.Error -> {
            // The string is resolved here in composable scope because stringResource cannot be
            // called inside the LaunchedEffect coroutine.
            val errorMessage = stringResource(id = R.string.screen_notifications_error_snackbar)
            val errorContainerColor = BelvirexTheme.colorPalette.stateColors.error
            // The snackbar slot draws its text from the same resource id and ignores the
            // SnackbarData, so the message passed to showSnackbar only serves to trigger display.
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = {
                    BelvirexSnackbar(
                        snackbarText = R.string.screen_notifications_error_snackbar,
                        containerColor = errorContainerColor,
                        icon = R.drawable.cmpn_ic_error
                    )
                }
            )
            LaunchedEffect(snackbarHostState) {
                // showSnackbar suspends until the snackbar is dismissed or times out; if the state
                // leaves Error first, the effect is cancelled along with it.
                snackbarHostState.showSnackbar(errorMessage)
            }
        }
        is NotificationsUIState.Empty -> EmptyStateStandard()
    }
}

@Composable
private fun NotificationsList(
    context: Context,
    notificationsUIState: NotificationsUIState.Success,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.margin),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val notifications = notificationsUIState.notifications
        // Items are built by index, so each item's content is looked up from the notifications
        // list using its position.
        items(
            notifications.size,
            itemContent = { NotificationsScreenNotificationsListClosure1x1(notifications, context, notificationsUIState)(this, it) }
        )
    }
}

/**
 * The checks run top to bottom and the first match wins, so a notification with both a product and
 * a collection opens product details. The cart flag is used only when product, variant and
 * collection are all null, and CUSTOM only when all earlier checks fail. Anything else does
 * nothing.
 */
internal fun onNotificationSelected(context: Context, notification: Notification) = when {
    notification.product.isNotNull() -> onProductSelected(context, notification)
    notification.variant.isNotNull() -> onVariantSelected(context, notification)
    notification.collection.isNotNull() -> onCollectionSelected(context, notification)
    notification.showCartOnClick -> onCartSelected(context)
    notification.type == Type.CUSTOM -> onCustomNotificationSelected(context, notification)
    else -> {}
}

/**
 * A null product does nothing, which the caller already rules out by checking product first.
 */
private fun onProductSelected(context: Context, notification: Notification) {
    val product = notification.product
    product?.let {
        ProductDetailsNavigator.openProductDetails(context, ProductViewSource.push_notification_page, it)
    }
}

private fun onVariantSelected(context: Context, notification: Notification) {
    val variantId = notification.variantId
    // Both the variant id and the variant's product are needed here. The product details screen
    // opens with that product, the id as the chosen variant, and the notification's collection
    // when there is one.
    safeLet(variantId, notification.variant?.product) { id, product ->
        ProductDetailsNavigator.openProductDetails(
            context = context,
            productViewSource = ProductViewSource.push_notification_page,
            product = product,
            null,
            variantId = id,
            collection = notification.collection?.collection
        )
    }
}

private fun onCollectionSelected(context: Context, notification: Notification) {
    val collection = notification.collection
    collection?.let {
        // A new navigator instance is created for each tap, and it receives the inner collection
        // object, not the wrapper.
        ProductsListNavigator().openProductsListActivity(context, CollectionViewSource.push_notification_page, collection.collection)
    }
}

private fun onCartSelected(context: Context) {
    CartNavigator.openCartFromSource(context, CartViewSource.push_notification_page)
}

/**
 * If the context implements NotificationsListener, usually the hosting activity, an Intent is
 * handed to it; otherwise the converted destination goes to GenericNavigator. A null destination
 * with no listener does nothing.
 */
private fun onCustomNotificationSelected(context: Context, notification: Notification) {
    val notificationsListener = if (context is NotificationsListener) context else null
    val destination = notification.destination?.toDestination()

    if (notificationsListener.isNotNull()) {
        val notificationIntent = buildCustomNotificationIntent(
            destinationPage = (destination?.let(::DestinationProcessor))?.page,
            destination = destination
        )
        // Intent.extras is null when nothing was put, and comparing with false treats null and
        // empty alike. For example, a null destination gives a null page and a null processor, so
        // no branch adds extras and the listener is never called.
        if (notificationIntent.extras?.isEmpty() == false) {
            notificationsListener?.onNotificationReceived(notificationIntent)
        }
    } else destination?.let { GenericNavigator.navigateToDestination(context, it) }
}

private fun buildCustomNotificationIntent(
    destinationPage: DestinationPage?,
    destination: Destination?,
): Intent {
    val destinationProcessor = destination?.let(::DestinationProcessor)
    val notificationIntent = Intent()
    // DASHBOARD is checked before the web rule, so a dashboard page never becomes a web intent.
    // The tabIndex query value is put even when it is null, because destination_page has already
    // made the extras non-empty.
    when (destinationPage) {
        DestinationPage.DASHBOARD -> {
            notificationIntent.putExtra("destination_page", DestinationPage.DASHBOARD.pathName)
            notificationIntent.putExtra("tabIndex", destinationProcessor?.getQueryParameter("tabIndex"))
        }
        else -> {
            when {
                // A WEB-type destination with a URL takes priority over the wishlist, cart,
                // account and orders page matches below it.
                destinationProcessor?.destination?.type == Destination.Type.WEB && destinationProcessor.destination.url.isNotNull() -> {
                    notificationIntent.putExtra("destination_page", DestinationPage.WEB.pathName)
                    notificationIntent.putExtra("url", destination?.url)
                }
                destinationPage == DestinationPage.WISHLIST -> notificationIntent.putExtra("destination_page", DestinationPage.WISHLIST.pathName)
                destinationPage == DestinationPage.CART -> {
                    notificationIntent.putExtra("destination_page", DestinationPage.CART.pathName)
                    // Only the cart intent also carries a source, so the cart screen can be told
                    // the visit came from the notifications page.
                    notificationIntent.putExtra("source", "push_notification_page")
                }
                destinationPage == DestinationPage.ACCOUNT -> notificationIntent.putExtra("destination_page", DestinationPage.ACCOUNT.pathName)
                destinationPage == DestinationPage.ORDERS -> notificationIntent.putExtra("destination_page", DestinationPage.ORDERS.pathName)
                else -> destinationProcessor?.toRoute()?.let { route ->
                    notificationIntent.putExtra("destination_page", DestinationPage.ROUTE.pathName)
                    // This is reached for every other page and uses the ROUTE marker. If toRoute
                    // returns null, nothing is added and the intent stays empty, so the caller
                    // skips the listener.
                    notificationIntent.putExtra("route", route)
                }
            }
        }
    }
    // The returned Intent may have no extras at all, and the caller must check for that before
    // passing it on.
    return notificationIntent
}

@Composable
fun NotificationCard(
    appIcon: @Composable () -> Unit,
    appName: String,
    date: String,
    headingText: String,
    bodyText: String,
    onNotificationSelected: () -> Unit,
    modifier: Modifier = Modifier,
    trailingImage: (@Composable () -> Unit)? = null
) {
    // The click handler is appended to the caller's modifier, so the whole card, including the
    // padding inside it, is the tap target.
    BelvirexCard(
        modifier = modifier.clickable { onNotificationSelected() },
        elevation = BelvirexDSLCardDefaults.elevation
    ) {
        Column(modifier = Modifier.padding(BelvirexTheme.spacing.grid.medium)) {
            // SpaceBetween puts the icon-and-name group at the start and the date at the end of
            // the header row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    appIcon()
                    Text(
                        text = appName,
                        color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                        style = BelvirexTheme.typography.supportingText
                    )
                }
                Text(
                    text = date,
                    color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                    style = BelvirexTheme.typography.supportingText,
                    textAlign = TextAlign.End
                )
            }
            Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This column is the row's only weighted child, so it takes all the width left
                // after the optional spacer and image, whatever the weight value is. Without a
                // trailing image it spans the whole row.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .weight(.1f)) {
                    // The heading is cut to one line, while the body text below has no line limit
                    // set.
                    Text(
                        text = headingText,
                        color = BelvirexTheme.colorPalette.textColors.primaryColor,
                        style = BelvirexTheme.typography.mainText,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))
                    Text(
                        text = bodyText,
                        color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                        style = BelvirexTheme.typography.supportingText
                    )
                }
                // The spacer is added only together with the image, so a card without one has no
                // gap at its trailing edge.
                if (trailingImage != null) {
                    Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))
                    trailingImage()
                }
            }
        }
    }
}

/**
 * Previews a single card with fixed sample strings and an empty click handler.
 */
@Composable
fun NotificationCardPreview() {
    BelvirexTheme {
        val headingText = "Notification heading"
        val bodyText = "Notification body text as a brief description, MAX 2 lines"
        val date = "1 month ago"
        NotificationCard(
            appIcon = NoAppIconIcon,
            appName = stringResource(id = R.string.app_name),
            headingText = headingText,
            date = date,
            bodyText = bodyText,
            onNotificationSelected = {}
        )
    }
}

/**
 * Uses bottom navigation mode, so the preview shows the back arrow, not the menu icon.
 */
@Composable
fun NotificationsToolbarPreview() {
    BelvirexTheme {
        NotificationsToolbar(
            navigationType = BelvirexNavigationType.BottomNavigation,
            onDestinationSelected = {},
            onBackPress = {}
        )
    }
}

/**
 * LocalContext.current supplies the Context that NotificationsContent requires, since previews
 * have no view model or activity to pass one.
 */
@Composable
fun NotificationsContentSuccessPreview() {
    BelvirexTheme {
        NotificationsContent(
            context = LocalContext.current,
            notificationsUIState = previewNotificationsUIStateSuccess,
            modifier = Modifier
        )
    }
}

/**
 * In this preview the LaunchedEffect shows the error snackbar as soon as the content is composed.
 */
@Composable
fun NotificationsContentErrorPreview() {
    BelvirexTheme {
        NotificationsContent(
            context = LocalContext.current,
            notificationsUIState = NotificationsUIState.Error,
            modifier = Modifier
        )
    }
}

/**
 * Renders only the shared loading view; the modifier is not used in this state.
 */
@Composable
fun NotificationsContentLoadingPreview() {
    BelvirexTheme {
        NotificationsContent(
            context = LocalContext.current,
            notificationsUIState = NotificationsUIState.Loading,
            modifier = Modifier
        )
    }
}

/**
 * Renders the same view that NotificationsScreen falls back to before the LiveData first emits.
 */
@Composable
fun NotificationsContentEmptyPreview() {
    BelvirexTheme {
        NotificationsContent(
            context = LocalContext.current,
            notificationsUIState = NotificationsUIState.Empty,
            modifier = Modifier
        )
    }
}
