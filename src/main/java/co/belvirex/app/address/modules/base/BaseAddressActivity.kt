/*
 * Drives a modal address form whose layout, country list and field rules come from a
 * subclass-supplied view model. onCreate inflates the binding, passes the parsed country list to
 * the view model, wires views and focus order, then subscribes to the view model's streams. The
 * public observer methods take values and push them into the form fields, dialogs or the activity
 * result. Input flows back through click, text and autocomplete listeners into the view model. The
 * save button reads every field and hands the raw texts to the view model.
 */
package co.belvirex.app.address.modules.base

import android.os.Bundle
import co.belvirex.app.address.R
import co.belvirex.app.address.databinding.ActivityAddressBinding
import co.belvirex.app.address.models.Address
import co.belvirex.app.address.models.googleplace.autocomplete.GooglePlace
import co.belvirex.app.address.modules.provinces.ProvincesDialogFragment
import co.belvirex.app.address.utils.adapters.GoogleAutoCompleteAdapter
import co.belvirex.app.address.utils.datasources.telephony.TelephonyDataSource
import co.belvirex.app.address.utils.enums.ShippingFieldType
import co.belvirex.app.address.utils.listeners.ProvincePickerListener
import co.belvirex.app.address.utils.pokos.CountryItem
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commonui.extensions.activity.hideKeyboard
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.extensions.kotlin.doIfNotNullOrBlank
import co.belvirex.utilities.extensions.kotlin.toJSONString
import co.belvirex.utilities.extensions.kotlin.strings.joinIfNotNullOrBlank
import com.google.gson.Gson
import com.mukesh.countrypicker.CountryPicker
import kotlin.collections.ArrayList

/**
 * Also acts as the ProvincePickerListener, so a picked province is forwarded to the view model
 * rather than written straight into the field.
 */
abstract class BaseAddressActivity : BaseModalActivity(), ProvincePickerListener {

    abstract val viewModel: BaseAddressViewModel

    override fun onProvinceSelected(province: String) {
        viewModel.onProvinceSelected(province)
    }

    /**
     * Reads viewModel.checkEmailField, so it must run after setupViewModel has called init.
     */
    private fun setupView() {
        binding.root.setBackgroundColor(themeV2Colors.modalBackgroundColor(this))
        binding.emailShippingField.setVisible(viewModel.checkEmailField)
        setupAddressFieldsFocus()
        setupAutoComplete()
        binding.stateShippingField.setupFocus(false)
        binding.stateShippingField.setSafeOnClickListener {
            viewModel.onStateShippingFieldClicked()
        }
        binding.countryShippingField.setSafeOnClickListener {
            showCountryDialog()
        }

        binding.saveAddressButton.applyPrimaryTheme(themeV2Colors)
    }

    /**
     * Uses binding, so subclasses may call it only after onCreate has assigned it.
     */
    protected fun setupToolbar(titleRes: Int) {
        binding.toolbar.title = getString(titleRes)
        super.setupModalToolbar(binding.toolbar)
    }

    /**
     * Email, phone and full name move focus through next-focus ids, while street through state
     * chain by editor actions. State is the last field: its action hides the keyboard and drops
     * focus instead of moving on.
     */
    open fun setupAddressFieldsFocus() {
        binding.emailShippingField.setNextFocusDownId(binding.phoneShippingField.id)
        binding.phoneShippingField.setNextFocusDownId(binding.fullNameShippingField.id)
        binding.fullNameShippingField.setNextFocusDownId(binding.streetShippingField.id)

        binding.streetShippingField.setOnEditorActionListener {
            binding.unitShippingField.requestInputFocus()
        }

        binding.unitShippingField.setOnEditorActionListener {
            binding.cityShippingField.requestInputFocus()
        }

        binding.cityShippingField.setOnEditorActionListener {
            binding.zipCodeShippingField.requestInputFocus()
        }

        binding.zipCodeShippingField.setOnEditorActionListener {
            binding.stateShippingField.requestInputFocus()
        }

        binding.stateShippingField.setOnEditorActionListener {
            this.hideKeyboard()
            binding.stateShippingField.clearInputFocus()
        }
    }

    /**
     * Created on first use, which happens in setupAutoComplete during onCreate, when the activity
     * is a usable context.
     */
    private val autoCompleteAdapter: GoogleAutoCompleteAdapter by lazy {
        GoogleAutoCompleteAdapter(this, themeV2Colors)
    }

    /**
     * Every street text change goes to the view model, and a picked suggestion is also sent there.
     * Suggestions come back through autoCompleteStreetsObserver.
     */
    private fun setupAutoComplete() {
        binding.streetShippingField.afterTextChanged {
            viewModel.onStreetAddressChanged(it)
        }
        binding.streetShippingField.setupAutoComplete(autoCompleteAdapter) { place ->
            viewModel.onGooglePlaceClicked(place)
        }
    }

    /**
     * Loads the raw countries JSON resource, parses it with Gson into a CountryItem array and
     * turns it into a list, then initialises the view model with it and a telephony source built
     * on the application context.
     */
    private fun setupViewModel() {
        val list = resources.openRawResource(R.raw.countries).toJSONString()
            .let { Gson().fromJson(it, Array<CountryItem>::class.java).toList() }
        viewModel.init(list, TelephonyDataSource(applicationContext))
    }

    /**
     * A country picked in the dialog is not written to the field here. Only its code goes to the
     * view model, which is expected to report back through selectedCountryObserver.
     */
    private fun showCountryDialog() {
        val picker: CountryPicker = CountryPicker.Builder()
            .with(this)
            .theme(2)
            .listener { country ->
                viewModel.countrySelected(country.code)
            }
            .sortBy(1)
            .build()

        picker.showDialog(this)
    }

    /**
     * Each view-model stream is paired with an object built from this activity. Success uses the
     * single-event variant, so it is handled once.
     */
    open fun setupObservers() {
        viewModel.apply {
            setupObserver(errorLiveEvent to BaseAddressActivitySetupObserversClosure1x1(this@BaseAddressActivity))
            setupObserver(userErrorLiveEvent to BaseAddressActivitySetupObserversClosure1x2(this@BaseAddressActivity))

            setupObserver(loadingLiveData to BaseAddressActivitySetupObserversClosure1x3(this@BaseAddressActivity))
            setupObserver(selectedCountryLiveData to BaseAddressActivitySetupObserversClosure1x4(this@BaseAddressActivity))
            setupObserver(addressLiveData to BaseAddressActivitySetupObserversClosure1x5(this@BaseAddressActivity))
            setupObserver(showPhoneFieldLiveData to BaseAddressActivitySetupObserversClosure1x6(this@BaseAddressActivity))
            setupSingleEventObserver(successLiveEvent to BaseAddressActivitySetupObserversClosure1x7(this@BaseAddressActivity))

            setupObserver(shippingErrorLiveEvent to BaseAddressActivitySetupObserversClosure1x8(this@BaseAddressActivity))
            setupObserver(autoCompletePlacesLiveData to BaseAddressActivitySetupObserversClosure1x9(this@BaseAddressActivity))
            setupObserver(autoCompleteAddressLiveData to BaseAddressActivitySetupObserversClosure1x10(this@BaseAddressActivity))
            setupObserver(provincesOptionsLiveData to BaseAddressActivitySetupObserversClosure1x11(this@BaseAddressActivity))
            setupObserver(selectedProvinceLiveData to BaseAddressActivitySetupObserversClosure1x12(this@BaseAddressActivity))
            setupObserver(customerLiveData to BaseAddressActivitySetupObserversClosure1x13(this@BaseAddressActivity))
        }
    }

    fun errorObserver(messageResource: Int) {
        showErrorSnackbar(
            BelvirexError(messageResource = messageResource),
            themeV2Colors
        )
    }

    fun userErrorObserver(message: String) {
        showErrorSnackbar(BelvirexError(message = message), themeV2Colors)
    }

    fun shippingError(messageResource: Int) {
        showErrorSnackbar(
            BelvirexError(messageResource = messageResource),
            themeV2Colors
        )
    }

    /**
     * Copies the list into a new ArrayList before giving it to the adapter.
     */
    fun autoCompleteStreetsObserver(streets: List<GooglePlace>) {
        autoCompleteAdapter.googlePlaces = ArrayList(streets)
    }

    /**
     * Street number and name are joined with a space, for example "12" and "Main St" give "12 Main
     * St". City and state are always overwritten, blank when null, but zip and country change only
     * when the place supplies a non-blank value, so earlier entries survive.
     */
    fun autoCompleteAddressObserver(autoComplete: Address) {
        binding.streetShippingField.setText(String.joinIfNotNullOrBlank(arrayOf(autoComplete.streetNumber, autoComplete.streetName), " "))
        binding.cityShippingField.setText(autoComplete.city ?: "")
        binding.stateShippingField.setText(autoComplete.state ?: "")

        autoComplete.zipCode.doIfNotNullOrBlank {
            binding.zipCodeShippingField.setText(autoComplete.zipCode.toString())
        }
        autoComplete.country.doIfNotNullOrBlank {
            binding.countryShippingField.setText(autoComplete.country.toString())
        }
    }

    /**
     * Each emission opens a fresh province dialog under the "provincesTag" tag.
     */
    fun provincesOptionsObserver(provinces: List<String>) {
        ProvincesDialogFragment
            .newInstance(provinces)
            .show(supportFragmentManager, "provincesTag")
    }

    fun selectedProvinceObserver(province: String) {
        binding.stateShippingField.setText(province)
    }

    fun loadingObserver(isLoading: Boolean) {
        if (isLoading) {
            showLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
    }

    /**
     * RESULT_OK is set before finish so the launching screen receives it.
     */
    fun successObserver() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The field receives the country code, not the name, which is what saveAddress later reads
     * back. Each address field is then updated from the same country fields for its
     * ShippingFieldType.
     */
    fun selectedCountryObserver(country: CountryItem) {
        binding.countryShippingField.setText(country.countryCode)
        country.fields.let {
            binding.streetShippingField.update(it, ShippingFieldType.FIRST_ADDRESS)
            binding.unitShippingField.update(it, ShippingFieldType.SECOND_ADDRESS)
            binding.cityShippingField.update(it, ShippingFieldType.CITY)
            binding.zipCodeShippingField.update(it, ShippingFieldType.ZIP)
            binding.stateShippingField.update(it, ShippingFieldType.PROVINCE)
        }
    }

    /**
     * Only empty fields are filled, so text already typed or loaded by updateAddress is kept. For
     * example, first name "Ana" and last name "Ruiz" give "Ana Ruiz".
     */
    fun customerObserver(customer: BelvirexCustomer) {
        with(binding) {
            if (emailShippingField.text.isEmpty()) {
                emailShippingField.setText(customer.email ?: "")
            }
            if (fullNameShippingField.text.isEmpty()) {
                fullNameShippingField.setText("${customer.firstName} ${customer.lastName}")
            }
        }
    }

    /**
     * A null address clears every listed field to empty. The country field is not touched here.
     */
    fun updateAddress(address: BelvirexAddress?) {
        with(binding) {
            emailShippingField.setText(address?.email ?: "")
            phoneShippingField.setText(address?.phone ?: "")

            fullNameShippingField.setText(address?.fullName ?: "")
            streetShippingField.setText(address?.street ?: "")
            unitShippingField.setText(address?.unit ?: "")
            cityShippingField.setText(address?.city ?: "")
            zipCodeShippingField.setText(address?.zipcode ?: "")
            stateShippingField.setText(address?.state ?: "")
        }
    }

    fun updatePhoneVisibility(isVisible: Boolean) {
        binding.phoneShippingField.setVisible(isVisible)
    }

    private fun setupClicks() {
        binding.saveAddressButton.setSafeOnClickListener {
            saveAddress()
        }
    }

    /**
     * The country field holds an ISO code, so its display name is looked up in the picker's
     * country list. Both the code and the name are passed on, with the field texts unchanged.
     */
    private fun saveAddress() = with(binding) {
        val emailText = emailShippingField.text
        val phone = phoneShippingField.text
        val fullName = fullNameShippingField.text
        val streetText = streetShippingField.text
        val unitText = unitShippingField.text
        val cityText = cityShippingField.text
        val zipCodeText = zipCodeShippingField.text
        val stateText = stateShippingField.text
        val country = countryShippingField.text
        val countryName = CountryPicker.Builder().build().getCountryByISO(country).name

        viewModel.saveAddressClicked(
            emailText, phone, fullName, streetText, unitText, cityText, zipCodeText, stateText, country, countryName
        )
    }

    /**
     * Assigned in onCreate before any setup step, and every method that touches views depends on
     * this, since reading it earlier throws.
     */
    protected lateinit var binding: ActivityAddressBinding

    /**
     * Order matters: the binding must exist before setupView, and the view model must be
     * initialised before setupView reads checkEmailField and before observers subscribe.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewModel()
        setupView()
        setupObservers()
        setupClicks()
    }
}
