package co.belvirex.app.utils.repositories.shopifystore;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.Nullable;

/**
 * The Shopify store the app sells from, as the store's settings name it: its domain and web pages, and the
 * store-specific behaviour that depends on which store it is (read from the settings' shop name,
 * {@code app.shopifyStore}). A Java interface so that Kotlin callers may read each member as a property or call it
 * ({@code isCultureKings} / {@code isCultureKings()}, {@code addToCartRes} / {@code getAddToCartRes()}).
 */
public interface ShopifyStoreRepositoryInterface {

    /** The shop's domain for the Storefront API ("belvirex.myshopify.com", "127.0.0.1:18180"); null when unset. */
    @Nullable
    String getStoreDomain();

    /** The customer account page of the shop's online store; null when the settings name no shop. */
    @Nullable
    String getAccountURL();

    /** The label of the add-to-cart buttons: "Add to bag" or, for the stores that say so, "Add to cart". */
    @StringRes
    int getAddToCartRes();

    boolean isKirill();

    boolean isCultureKings();

    /** The country of the Culture Kings store ("AU", "NZ", "US"); null for other stores. */
    @Nullable
    String getCultureKingsCountry();

    /** The production Fashion Nova store. */
    boolean isFashionNovaProd();

    /** Any Fashion Nova store (production, staging, regional). */
    boolean isAnyFashionNova();

    boolean isUrbanPlanet();

    boolean isUrbanPlanetEnglishStore();

    boolean isUrbanPlanetFrenchStore();

    boolean isPetalAndPup();
}
