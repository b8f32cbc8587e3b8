package co.belvirex.app.di.app;

import androidx.annotation.Nullable;

import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface;
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface;
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface;
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface;
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface;
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface;
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;

/**
 * The app-wide repositories (a component dependency of the feature graphs). Java so that Kotlin
 * reads each getter both as {@code getX()} and as property {@code x}. Built by hand in {@link AppGraph}.
 */
public interface RepositoryComponent {

    CartRepositoryInterface getCartRepository();

    CheckoutRepositoryInterface getCheckoutRepository();

    WishlistRepositoryInterface getWishlistRepository();

    AppSwitchRepositoryInterface getAppSwitchRepository();

    MetafieldRepositoryInterface getMetafieldRepository();

    MultiCurrencyRepositoryInterface getMultiCurrencyRepository();

    AppConfigRepositoryInterface getAppConfigRepository();

    /** The pages (blocks pages, account page) repository; null when pages are not available. */
    @Nullable
    PagesRepositoryInterface getPagesRepository();

    SubscriptionProductsRepositoryInterface getSubscriptionProductsRepository();

    ThemesRepositoryInterface getThemesRepository();
}
