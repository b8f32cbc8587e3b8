/*
 * Backs an address-entry form. It keeps the list of selectable countries and the fields the chosen
 * country needs, checks the submitted values, and builds a BelvirexAddress that it passes to the
 * subclass's saveAddress. init must run first, because it stores the countries, picks the starting
 * country and sets whether the phone field is shown and required. Typing a street starts a place
 * search that can be cancelled, and picking a result geocodes it and posts a formatted Address for
 * the form to fill in. Results reach the view through LiveData and single-shot events, and
 * subclasses report save outcomes through onUpdateAddressSuccess or onError.
 */
package co.belvirex.app.address.modules.base

import android.util.Patterns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.belvirex.app.R
import co.belvirex.app.address.models.Address
import co.belvirex.app.address.models.googleplace.autocomplete.GooglePlace
import co.belvirex.app.address.utils.datasources.googleplaces.GooglePlacesDataSource
import co.belvirex.app.address.utils.datasources.googleplaces.GooglePlacesDataSourceInterface
import co.belvirex.app.address.utils.datasources.telephony.TelephonyDataSourceInterface
import co.belvirex.app.address.utils.enums.ShippingFieldType
import co.belvirex.app.address.utils.formatters.AddressFormatter
import co.belvirex.app.address.utils.pokos.AddressField
import co.belvirex.app.address.utils.pokos.CountryItem
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.models.FullName
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

import kotlinx.coroutines.launch

import java.util.Locale

/**
 * Each collaborator has a default shared object or new instance, so a caller can pass in another
 * one in its place.
 */
abstract class BaseAddressViewModel constructor(
    private val googlePlacesDataSource: GooglePlacesDataSourceInterface = GooglePlacesDataSource,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val addressFormatter: AddressFormatter = AddressFormatter(),
    private val logger: LogHelperInterface = LogHelper
) : BaseViewModel() {

    /**
     * Both requests are kept so that each new search or geocode cancels the one still running, and
     * only the latest result is posted.
     */
    private var autoCompleteRequest: CancellableRequest? = null
    private var geocodeRequest: CancellableRequest? = null
    private var telephonyDataSource: TelephonyDataSourceInterface? = null

    var errorLiveEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    var userErrorLiveEvent: SingleLiveEvent<String> = SingleLiveEvent()
    var shippingErrorLiveEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    var successLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val selectedProvinceLiveData: MutableLiveData<String> = MutableLiveData<String>()
    var selectedCountryLiveData: MutableLiveData<CountryItem> = MutableLiveData()
    val provincesOptionsLiveData = MutableLiveData<List<String>>()
    var showPhoneFieldLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var autoCompletePlacesLiveData: SingleLiveEvent<List<GooglePlace>> = SingleLiveEvent()
    var autoCompleteAddressLiveData: SingleLiveEvent<Address> = SingleLiveEvent()
    val customerLiveData: MutableLiveData<BelvirexCustomer> = MutableLiveData()
    /**
     * Holds every country given to init, while countryFields holds only the selected country's
     * fields. Those fields decide which inputs must be filled in and which province options are
     * offered.
     */
    private var countriesFields: List<CountryItem> = emptyList()
    private var countryFields: List<AddressField> = emptyList()
    /**
     * Subclasses may override this to supply an existing address. Its country code wins when the
     * starting country is chosen, and it is read during init, so an override must already hold its
     * value by then.
     */
    open val addressLiveData: LiveData<BelvirexAddress?> = MutableLiveData()
    /**
     * When false, the email is neither required nor format-checked, and it is saved as null.
     */
    var checkEmailField: Boolean = true

    private fun setCountriesFields(countriesFields: List<CountryItem>){
        this.countriesFields = countriesFields
        updateSelectedCountry(getInitialCountryItem())
    }

    abstract fun saveAddress(address: BelvirexAddress)

    fun init(
        countriesFields: List<CountryItem>,
        telephonyDataSource: TelephonyDataSourceInterface
    ) {
        this.setCountriesFields(countriesFields)
        this.telephonyDataSource = telephonyDataSource
        // postValue applies the flag later on the main thread. Until then, value is not true, so
        // isPhoneEmpty does not require a phone and the saved address leaves phone null.
        showPhoneFieldLiveData.postValue(
            BelvirexConfiguration.themeOptions?.isPhoneNumberRequired
                .orFalse()
        )
    }

    fun onStateShippingFieldClicked() {
        // Only options with a non-empty code are kept. For example, options (label "Select", code
        // "") and (label "Jalisco", code "JAL") give ["Jalisco"]. A country with no PROVINCE field
        // gives an empty list.
        val values = countryFields
            .firstOrNull { it.type == ShippingFieldType.PROVINCE }
            ?.options
            ?.mapNotNull { option -> option.label.takeIf { !option.code.isNullOrEmpty() } }
            .orEmpty()

        provincesOptionsLiveData.postValue(values)
    }

    fun onProvinceSelected(province: String) {
        selectedProvinceLiveData.postValue(province)
    }

    fun countrySelected(code: String) {
        val selectedCountry = countriesFields.firstOrNull {
            it.countryCode == code
        }

        // An unknown code posts an error and leaves the current selection and its fields as they
        // were.
        if (selectedCountry != null) {
            updateSelectedCountry(selectedCountry)
        } else {
            errorLiveEvent.postValue(R.string.address_error_cannot_select_country)
        }
    }

    fun saveAddressClicked(
        email: String,
        phone: String,
        fullName: String,
        street: String,
        unit: String,
        city: String,
        zipCode: String,
        state: String,
        countryCode: String,
        countryName: String
    ) {
        // The when picks the first failing check, so only one error is shown at a time. For
        // example, a blank email and a blank city report only the missing email. Spaces are
        // removed from the phone first, so a phone of "   " counts as empty. Street, city, zip and
        // state are checked only when the selected country defines that field. The unit is never
        // checked.
        val addressValidationError = when {
            isEmailEmpty(email) -> R.string.address_error_missing_email
            !isEmailValid(email) -> R.string.address_error_invalid_email
            isPhoneEmpty(phone.replace(" ", "")) -> R.string.address_error_missing_phone
            isFullNameEmpty(fullName) -> R.string.address_error_missing_name
            !FullName(fullName).hasLastName -> R.string.address_error_missing_last_name
            isFieldEmpty(ShippingFieldType.FIRST_ADDRESS, street) -> R.string.address_error_missing_address
            isFieldEmpty(ShippingFieldType.CITY, city) -> R.string.address_error_missing_city
            isFieldEmpty(ShippingFieldType.ZIP, zipCode) -> R.string.address_error_missing_zip_code
            isFieldEmpty(ShippingFieldType.PROVINCE, state) -> R.string.address_error_missing_state
            else -> null
        }

        if (addressValidationError != null) {
            errorLiveEvent.postValue(addressValidationError)
        } else {
            // By this point the check above has confirmed that FullName finds a last name.
            val nameList = FullName(fullName)
            val address = BelvirexAddress(
                firstName = nameList.firstName,
                lastName = nameList.lastName,
                email = if(checkEmailField) email else null,
                address1 = street,
                address2 = unit,
                city = city,
                province = state,
                country = countryName,
                countryCode = countryCode,
                zip = zipCode,
                phone = if(showPhoneFieldLiveData.value == true) phone else null
            )
            if (email.isNotBlank()) analyticsHelper.logUserEnteredEmailAddress(email)
            saveAddress(address)
        }
    }

    fun onStreetAddressChanged(streetAddress: String) {
        if (!googlePlacesDataSource.isEnabled()) return

        autoCompleteRequest?.cancel()
        // On failure an empty list is posted, so earlier suggestions are cleared instead of
        // staying on screen.
        autoCompleteRequest = googlePlacesDataSource.searchPlaces(
            streetAddress,
            success = { places ->
                autoCompletePlacesLiveData.postValue(places)
            },
            failure = { _ ->
                autoCompletePlacesLiveData.postValue(emptyList())
            }
        )
    }

    fun onGooglePlaceClicked(googlePlace: GooglePlace) {
        if (!googlePlacesDataSource.isEnabled()) return

        val description = googlePlace.description

        geocodeRequest?.cancel()
        showLoading()
        // A geocode that succeeds but returns no address only hides the loading state.
        geocodeRequest = googlePlacesDataSource.geocode(
            address = description,
            success = { gpAddress ->
                hideLoading()
                gpAddress?.let { address ->
                    setAutoCompleteAddress(address)
                }
            },
            failure = { _ ->
                hideLoading()
            }
        )
    }

    fun checkForAuthenticatedUser() {
        viewModelScope.launch {
            // A null user posts nothing, so customerLiveData keeps its previous value.
            userRepository.getUser()?.let {
                customerLiveData.postValue(it)
            }
        }
    }

    protected fun onUpdateAddressSuccess() {
        hideLoading()
        successLiveEvent.call()
    }

    protected fun onError(exception: Exception) {
        hideLoading()

        // A UserException's message is shown to the user as is. Any other exception is logged and
        // mapped to a generic error string.
        if (exception is UserException) {
            userErrorLiveEvent.postValue(exception.message)
        } else {
            logger.logError(with(LogHelper) { this@BaseAddressViewModel.TAG }, "Error saving address", exception)
            errorLiveEvent.postValue(R.string.address_error_unknown)
        }
    }

    private fun setAutoCompleteAddress(address: Address) {
        // The geocoded country is matched against the known countries. With no match,
        // address.country becomes null and the selected country stays the same.
        val selectedCountry = countriesFields.firstOrNull {
            it.countryCode == address.country
        }

        if (selectedCountry != null) {
            countryFields = selectedCountry.fields
            updateSelectedCountry(selectedCountry)
        }

        address.country = selectedCountry?.countryCode

        // This runs after the country has been reduced to its code. For example, state "Estado de
        // México" with country "MX" becomes "México" before formatting.
        if (address.state == "Estado de México" && address.country == "MX") {
            address.state = "México"
        }

        val addressFormatted = addressFormatter.provinceCityFormatter(address, countriesFields)
        // This assigns value directly instead of posting it, which LiveData allows only on the
        // main thread.
        autoCompleteAddressLiveData.value = addressFormatted
    }

    private fun updateSelectedCountry(country: CountryItem) {
        countryFields = country.fields
        selectedCountryLiveData.postValue(country)
    }

    /**
     * Precedence is the existing address's country, then the device locale's country, then "US".
     * For example, with no address and locale "CA", Canada is chosen if it is listed. If none of
     * the three match, including when the list is empty, first throws NoSuchElementException.
     */
    private fun getInitialCountryItem(): CountryItem {
        val locale = Locale.getDefault().country
        val address = addressLiveData.value

        return countriesFields.firstOrNull { countryItem ->
            countryItem.countryCode == address?.safeCountryCode()
        } ?: countriesFields.firstOrNull { countryItem ->
            countryItem.countryCode == locale
        } ?: countriesFields.first { countryItem ->
            countryItem.countryCode == "US"
        }
    }

    private fun isEmailEmpty(email: String): Boolean {
        return checkEmailField && email.isBlank()
    }

    /**
     * When checkEmailField is false this returns true, so any email passes.
     */
    private fun isEmailValid(email: String): Boolean {
        return !checkEmailField || Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isPhoneEmpty(phone: String): Boolean {
        return showPhoneFieldLiveData.value == true && phone.isBlank()
    }

    private fun isFullNameEmpty(fullName: String): Boolean {
        return fullName.isBlank()
    }

    private fun hasLastName(names: List<String>): Boolean {
        return names.size > 1
    }

    /**
     * This returns true only when the selected country has a field of this type and the input is
     * blank. A field the country lacks never blocks saving.
     */
    private fun isFieldEmpty(field: ShippingFieldType, inputString: String): Boolean {
        val filed = countryFields.firstOrNull { filed -> filed.type == field }
        return filed != null && inputString.isBlank()
    }
}
