package co.belvirex.app.di.app;

import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase;
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface;
import co.belvirex.commondomain.interfaces.CustomBlockActionListener;
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface;

/**
 * App-wide use cases and the handler of custom-block actions that do not depend on the screen
 * showing the block (cart note/attributes, sign-in, analytics, vault, wishlists...).
 */
public interface AppComponent {

    CustomBlockActionListener getCustomBlockActionListener();

    AddToCartFromCustomBlockUseCaseInterface getAddToCartFromCustomBlockUseCase();

    RemoveCustomBlockCartItemsUseCaseInterface getRemoveCustomBlockCartItemsUseCase();

    AddItemsToCartUseCase getAddItemsToCartUseCase();
}
