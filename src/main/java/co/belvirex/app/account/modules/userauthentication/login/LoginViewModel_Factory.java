/*
 * Builds the sign-in view model from the validation helper, the user authentication use case and
 * the account legal disclaimer use case. get reads the three providers and calls newInstance.
 * newInstance only invokes the LoginViewModel constructor, so it can also build a view model from
 * instances already at hand.
 */
package co.belvirex.app.account.modules.userauthentication.login;

import co.belvirex.app.account.utils.helpers.ValidationHelperInterface;
import co.belvirex.app.account.utils.usecases.AccountLegalDisclaimerUseCase;
import co.belvirex.app.account.utils.usecases.AuthenticateUserUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<ValidationHelperInterface> validationHelperProvider;

  private final Provider<AuthenticateUserUseCase> authenticateUserUseCaseProvider;

  private final Provider<AccountLegalDisclaimerUseCase> accountLegalDisclaimerUseCaseProvider;

  public LoginViewModel_Factory(Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<AuthenticateUserUseCase> authenticateUserUseCaseProvider,
      Provider<AccountLegalDisclaimerUseCase> accountLegalDisclaimerUseCaseProvider) {
    this.validationHelperProvider = validationHelperProvider;
    this.authenticateUserUseCaseProvider = authenticateUserUseCaseProvider;
    this.accountLegalDisclaimerUseCaseProvider = accountLegalDisclaimerUseCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call gives a new LoginViewModel; keeping one per screen is up to the caller, such as a
    // ViewModelProvider.
    return newInstance(validationHelperProvider.get(), authenticateUserUseCaseProvider.get(), accountLegalDisclaimerUseCaseProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<AuthenticateUserUseCase> authenticateUserUseCaseProvider,
      Provider<AccountLegalDisclaimerUseCase> accountLegalDisclaimerUseCaseProvider) {
    return new LoginViewModel_Factory(validationHelperProvider, authenticateUserUseCaseProvider, accountLegalDisclaimerUseCaseProvider);
  }

  public static LoginViewModel newInstance(ValidationHelperInterface validationHelper,
      AuthenticateUserUseCase authenticateUserUseCase,
      AccountLegalDisclaimerUseCase accountLegalDisclaimerUseCase) {
    // Argument order must follow the LoginViewModel constructor; a new dependency there needs a
    // provider field, a constructor parameter and a create parameter here.
    return new LoginViewModel(validationHelper, authenticateUserUseCase, accountLegalDisclaimerUseCase);
  }
}
