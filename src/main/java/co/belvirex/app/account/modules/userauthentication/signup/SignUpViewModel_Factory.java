/*
 * Builds SignUpViewModel instances for dagger from four stored providers. create constructs the
 * factory, get resolves each provider once per call and forwards the values to newInstance, and
 * newInstance invokes the constructor, so the view model can also be built by hand from ready
 * dependencies. Each get returns a new view model, and whether the use cases and helpers are
 * shared depends on the providers given.
 */
package co.belvirex.app.account.modules.userauthentication.signup;

import co.belvirex.app.account.utils.helpers.ValidationHelperInterface;
import co.belvirex.app.account.utils.usecases.AccountLegalDisclaimerUseCase;
import co.belvirex.app.account.utils.usecases.CreateAccountAndAuthenticateUseCase;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<CreateAccountAndAuthenticateUseCase> createAccountAndAuthenticateUseCaseProvider;

  private final Provider<ValidationHelperInterface> validationHelperProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<AccountLegalDisclaimerUseCase> accountLegalDisclaimerUseCaseProvider;

  /**
   * Stores the providers without resolving them, so no use case or helper is created until the
   * first get.
   */
  public SignUpViewModel_Factory(
      Provider<CreateAccountAndAuthenticateUseCase> createAccountAndAuthenticateUseCaseProvider,
      Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<AccountLegalDisclaimerUseCase> accountLegalDisclaimerUseCaseProvider) {
    this.createAccountAndAuthenticateUseCaseProvider = createAccountAndAuthenticateUseCaseProvider;
    this.validationHelperProvider = validationHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.accountLegalDisclaimerUseCaseProvider = accountLegalDisclaimerUseCaseProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Arguments are evaluated left to right, so the create-account use case is resolved first. An
    // exception from any provider stops the build before a view model is made.
    return newInstance(createAccountAndAuthenticateUseCaseProvider.get(), validationHelperProvider.get(), preferencesHelperProvider.get(), accountLegalDisclaimerUseCaseProvider.get());
  }

  public static SignUpViewModel_Factory create(
      Provider<CreateAccountAndAuthenticateUseCase> createAccountAndAuthenticateUseCaseProvider,
      Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<AccountLegalDisclaimerUseCase> accountLegalDisclaimerUseCaseProvider) {
    return new SignUpViewModel_Factory(createAccountAndAuthenticateUseCaseProvider, validationHelperProvider, preferencesHelperProvider, accountLegalDisclaimerUseCaseProvider);
  }

  /**
   * No validation happens here, and the four values are passed to the constructor in this order.
   */
  public static SignUpViewModel newInstance(
      CreateAccountAndAuthenticateUseCase createAccountAndAuthenticateUseCase,
      ValidationHelperInterface validationHelper, PreferencesHelperInterface preferencesHelper,
      AccountLegalDisclaimerUseCase accountLegalDisclaimerUseCase) {
    return new SignUpViewModel(createAccountAndAuthenticateUseCase, validationHelper, preferencesHelper, accountLegalDisclaimerUseCase);
  }
}
