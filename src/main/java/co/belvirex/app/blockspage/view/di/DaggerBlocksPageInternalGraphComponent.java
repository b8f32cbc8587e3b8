package co.belvirex.app.blockspage.view.di;

import androidx.lifecycle.ViewModel;

import co.belvirex.app.blockspage.BlocksPageViewModel;
import co.belvirex.app.blockspage.BlocksPageViewModel_Factory;
import co.belvirex.app.blockspage.cache.BlocksPageCache_Factory;
import co.belvirex.app.blockspage.di.BlocksPageFeatureImpl;
import co.belvirex.app.blockspage.di.BlocksPageFeatureImpl_BlocksPageFeatureImplFactory_Impl;
import co.belvirex.app.blockspage.di.BlocksPageFeatureImpl_EntryPoint_MembersInjector;
import co.belvirex.app.blockspage.di.BlocksPageFeatureImpl_Factory;
import co.belvirex.app.blockspage.di.InternalBlocksPageFeature_Companion_ProvideApplyDiscountUseCaseFactory;
import co.belvirex.app.blockspage.di.InternalBlocksPageFeature_Companion_ProvideRemoveDiscountsUseCaseFactory;
import co.belvirex.app.blockspage.di.InternalBlocksPageFeature_Companion_ProvidesGatedLoginRepositoryFactory;
import co.belvirex.app.blockspage.view.BlocksPageFragment;
import co.belvirex.app.blockspage.view.BlocksPageFragment_MembersInjector;
import co.belvirex.app.di.app.AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory;
import co.belvirex.app.di.app.FeatureFlagModule_Companion_ProvidesFeatureFlagFactory;
import co.belvirex.app.di.app.LoggingModule_Companion_ProvidesLogHelperFactory;
import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.app.ResourcesModule_Companion_ProvidesResourceRepositoryFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesProductsDataSourceFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory;
import co.belvirex.app.di.app.BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory;
import co.belvirex.app.di.app.ThemesComponent;
import co.belvirex.app.di.app.UserModule_Companion_ProvidesUserRepositoryFactory;
import co.belvirex.app.di.app.ViewModelFactory;
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper_Factory;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface;
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase;
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase_Factory;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase_Factory;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase_Factory;
import co.belvirex.app.utils.usecases.customblock.AddToCartFromCustomBlockUseCase;
import co.belvirex.app.utils.usecases.customblock.AddToCartFromCustomBlockUseCase_Factory;
import co.belvirex.app.utils.usecases.customblock.RemoveCustomBlockCartItemsUseCase;
import co.belvirex.app.utils.usecases.customblock.RemoveCustomBlockCartItemsUseCase_Factory;
import co.belvirex.commondomain.usecases.GetVersionSupportUseCase_Factory;
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface;
import co.belvirex.commonui.extensions.themes.ThemeV2Colors;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.BindsInstance;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DaggerBlocksPageInternalGraphComponent {
  private DaggerBlocksPageInternalGraphComponent() {
  }

  public static BlocksPageInternalGraphComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements BlocksPageInternalGraphComponent.Builder {
    private RepositoryComponent repositoryComponent;

    private ThemesComponent themesComponent;

    @Override
    public Builder repositoryComponent(@BindsInstance RepositoryComponent repositoryComponent) {
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public Builder themesComponent(@BindsInstance ThemesComponent themesComponent) {
      this.themesComponent = Preconditions.checkNotNull(themesComponent);
      return this;
    }

    @Override
    public BlocksPageInternalGraphComponent build() {
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      Preconditions.checkBuilderRequirement(themesComponent, ThemesComponent.class);
      return new BlocksPageInternalGraphComponentImpl(repositoryComponent, themesComponent);
    }
  }

  private static final class BlocksPageInternalGraphComponentImpl implements BlocksPageInternalGraphComponent {
    private final BlocksPageInternalGraphComponentImpl blocksPageInternalGraphComponentImpl = this;

    private BlocksPageFeatureImpl_Factory blocksPageFeatureImplProvider;

    private Provider<BlocksPageFeatureImpl.BlocksPageFeatureImplFactory> blocksPageFeatureImplFactoryProvider;

    private Provider<PagesRepositoryInterface> getPagesRepositoryProvider;

    private Provider<CheckoutRepositoryInterface> getCheckoutRepositoryProvider;

    private Provider<CartRepositoryInterface> getCartRepositoryProvider;

    private Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider;

    private Provider<SubscriptionProductsRepositoryInterface> getSubscriptionProductsRepositoryProvider;

    private Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider;

    private Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider;

    private Provider<AddToCartFromCustomBlockUseCase> addToCartFromCustomBlockUseCaseProvider;

    private Provider<RemoveCustomBlockCartItemsUseCase> removeCustomBlockCartItemsUseCaseProvider;

    private Provider<ThemeV2Colors> getThemeV2ColorsProvider;

    private Provider<ShowGatedLoginDialogUseCase> showGatedLoginDialogUseCaseProvider;

    private Provider<BlocksPageViewModel> blocksPageViewModelProvider;

    private BlocksPageInternalGraphComponentImpl(RepositoryComponent repositoryComponentParam,
        ThemesComponent themesComponentParam) {
      initialize(repositoryComponentParam, themesComponentParam);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(BlocksPageViewModel.class, (Provider) blocksPageViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RepositoryComponent repositoryComponentParam,
        final ThemesComponent themesComponentParam) {
      this.blocksPageFeatureImplProvider = BlocksPageFeatureImpl_Factory.create();
      this.blocksPageFeatureImplFactoryProvider = BlocksPageFeatureImpl_BlocksPageFeatureImplFactory_Impl.create(blocksPageFeatureImplProvider);
      this.getPagesRepositoryProvider = new GetPagesRepositoryProvider(repositoryComponentParam);
      this.getCheckoutRepositoryProvider = new GetCheckoutRepositoryProvider(repositoryComponentParam);
      this.getCartRepositoryProvider = new GetCartRepositoryProvider(repositoryComponentParam);
      this.addItemsToCartUseCaseProvider = AddItemsToCartUseCase_Factory.create(getCartRepositoryProvider, getCheckoutRepositoryProvider, AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create());
      this.getSubscriptionProductsRepositoryProvider = new GetSubscriptionProductsRepositoryProvider(repositoryComponentParam);
      this.setSellingPlanOnCartItemUseCaseProvider = SetSellingPlanOnCartItemUseCase_Factory.create(getSubscriptionProductsRepositoryProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create());
      this.customBlockCartItemsHelperProvider = CustomBlockCartItemsHelper_Factory.create(ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory.create(), setSellingPlanOnCartItemUseCaseProvider);
      this.addToCartFromCustomBlockUseCaseProvider = AddToCartFromCustomBlockUseCase_Factory.create(getCheckoutRepositoryProvider, addItemsToCartUseCaseProvider, customBlockCartItemsHelperProvider);
      this.removeCustomBlockCartItemsUseCaseProvider = RemoveCustomBlockCartItemsUseCase_Factory.create(getCartRepositoryProvider, customBlockCartItemsHelperProvider, AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), getCheckoutRepositoryProvider);
      this.getThemeV2ColorsProvider = new GetThemeV2ColorsProvider(themesComponentParam);
      this.showGatedLoginDialogUseCaseProvider = ShowGatedLoginDialogUseCase_Factory.create(ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory.create(), getThemeV2ColorsProvider);
      this.blocksPageViewModelProvider = BlocksPageViewModel_Factory.create(AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), getPagesRepositoryProvider, ShopifyModule_Companion_ProvidesProductsDataSourceFactory.create(), ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create(), addToCartFromCustomBlockUseCaseProvider, removeCustomBlockCartItemsUseCaseProvider, InternalBlocksPageFeature_Companion_ProvideApplyDiscountUseCaseFactory.create(), InternalBlocksPageFeature_Companion_ProvideRemoveDiscountsUseCaseFactory.create(), GetVersionSupportUseCase_Factory.create(), BlocksPageCache_Factory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create(), showGatedLoginDialogUseCaseProvider, InternalBlocksPageFeature_Companion_ProvidesGatedLoginRepositoryFactory.create(), FeatureFlagModule_Companion_ProvidesFeatureFlagFactory.create());
    }

    @Override
    public void inject(BlocksPageFeatureImpl.EntryPoint entryPoint) {
      injectEntryPoint(entryPoint);
    }

    @Override
    public void inject(BlocksPageFragment blocksPageFragment) {
      injectBlocksPageFragment(blocksPageFragment);
    }

    @CanIgnoreReturnValue
    private BlocksPageFeatureImpl.EntryPoint injectEntryPoint(BlocksPageFeatureImpl.EntryPoint instance) {
      BlocksPageFeatureImpl_EntryPoint_MembersInjector.injectFactory(instance, blocksPageFeatureImplFactoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BlocksPageFragment injectBlocksPageFragment(BlocksPageFragment instance) {
      BlocksPageFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private static final class GetCartRepositoryProvider implements Provider<CartRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetCartRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public CartRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getCartRepository());
      }
    }

    private static final class GetCheckoutRepositoryProvider implements Provider<CheckoutRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetCheckoutRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public CheckoutRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository());
      }
    }

    private static final class GetPagesRepositoryProvider implements Provider<PagesRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetPagesRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public PagesRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getPagesRepository());
      }
    }

    private static final class GetSubscriptionProductsRepositoryProvider implements Provider<SubscriptionProductsRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetSubscriptionProductsRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public SubscriptionProductsRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getSubscriptionProductsRepository());
      }
    }

    private static final class GetThemeV2ColorsProvider implements Provider<ThemeV2Colors> {
      private final ThemesComponent themesComponent;

      GetThemeV2ColorsProvider(ThemesComponent themesComponent) {
        this.themesComponent = themesComponent;
      }

      @Override
      public ThemeV2Colors get() {
        return Preconditions.checkNotNullFromComponent(themesComponent.getThemeV2Colors());
      }
    }
  }
}
