/*
 * Drives the store locator under Robolectric on a very tall screen. A shadowed geocoder resolves
 * place names by prefix, and a proxy-built map records the markers the app adds and lets the test
 * tap their info windows. One test opens the locator through its addressable intent, searches,
 * opens a store's hours, switches to the map and picks a store from a marker. The other signs in,
 * reaches the locator from the account menu and favours a store. Every test starts and ends with
 * no selected store, no favourite and no signed-in shopper, so repository state never carries
 * between tests.
 */
package co.belvirex.app.storeLocator

import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Checkable
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.MainActivity
import co.belvirex.app.storeLocator.modules.StoreLocatorActivity
import co.belvirex.app.storeLocator.modules.StoreLocatorMapFragment
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzad
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.composeTap
import co.belvirex.app.testing.Screens.composeTexts
import co.belvirex.app.testing.Screens.find
import co.belvirex.app.testing.Screens.texts
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commonui.enums.AddressableActivities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The store locator: the settings' stores in a list and on the map, search by place, opening hours, choosing and favouring a store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp", shadows = [StoreLocatorTest.DeviceGeocoder::class])
class StoreLocatorTest {

    /** The device's geocoder (a platform service): the places it knows, found by the start of the text asked. */
    @Implements(Geocoder::class)
    class DeviceGeocoder {
        /**
         * Keeps each known place whose name is a prefix of the query, so "Brooklyn, NY" matches
         * Brooklyn but "Brook" matches nothing. Any other text gives an empty list, and maxResults
         * caps the list only after filtering.
         */
        @Implementation
        fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
            listOf("Boston" to (42.3601 to -71.0589), "Brooklyn" to (40.6782 to -73.9442))
                .filter { locationName.startsWith(it.first) }
                .map { (_, position) -> Address(Locale.US).apply { latitude = position.first; longitude = position.second } }
                .take(maxResults)
    }

    /**
     * The device's map renderer (Google Play services, absent under Robolectric) as the map hands it to the app: it keeps
     * the markers the app puts on the map and lets a test tap their info windows.
     */
    class MapRenderer {
        /**
         * Per the shown proxy, "zzm" answers the title and "zzl" the snippet, "zzy" overwrites the
         * snippet, and "zzz" stores a tag that "zzi" returns.
         */
        inner class Pin(val title: String?, var snippet: String?) {
            private var tag: Any? = null
            /**
             * This same proxy object is what addMarker returns and what tapInfoWindow hands to the
             * app's listener, so the app sees the identical marker it created.
             */
            val delegate: zzah = stub { method, args ->
                when (method.name) {
                    "zzm" -> title
                    "zzl" -> snippet
                    "zzy" -> { snippet = args[0] as String?; null }
                    "zzz" -> { tag = args[0]; null }
                    "zzi" -> tag
                    else -> null
                }
            }
        }

        /**
         * Markers in the order the app added them; a clear call empties it, so after onMapReady it
         * holds only the latest set.
         */
        val pins = mutableListOf<Pin>()
        /**
         * Stays null until the app registers its info-window listener.
         */
        private var infoWindowClicks: zzad? = null
        /**
         * A real GoogleMap over a proxy delegate: only addMarker, clear and
         * setOnInfoWindowClickListener act, and every other call gets stub's default return value.
         */
        val map = GoogleMap(stub<IGoogleMapDelegate> { method, args ->
            when (method.name) {
                "addMarker" -> (args[0] as MarkerOptions).let { Pin(it.title, it.snippet) }.also(pins::add).delegate
                "clear" -> { pins.clear(); null }
                "setOnInfoWindowClickListener" -> { infoWindowClicks = args[0] as zzad?; null }
                else -> null
            }
        })

        init {
            // The camera-update delegate answers every call with its arguments wrapped in a list,
            // and it is installed when the renderer is built, before the map page receives the
            // map.
            CameraUpdateFactory.zza(stub<ICameraUpdateFactoryDelegate> { _, args -> ObjectWrapper.wrap(args.toList()) })
        }

        /**
         * Picks the first pin with exactly that title; throws NoSuchElementException if none
         * matches, and NullPointerException if no listener was registered.
         */
        fun tapInfoWindow(title: String) = infoWindowClicks!!.zzb(pins.first { it.title == title }.delegate)

        /**
         * Null args, as for no-argument methods, become an empty array. A null answer for a
         * boolean, float or int return is replaced by false, 0f or 0, because returning null where
         * a primitive is expected makes the proxy throw.
         */
        private inline fun <reified T> stub(crossinline answer: (Method, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
                answer(method, args ?: emptyArray()) ?: when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    java.lang.Float.TYPE -> 0f
                    java.lang.Integer.TYPE -> 0
                    else -> null
                }
            } as T
    }

    /** The map tab's page, once shown. */
    private fun mapPage(activity: AppCompatActivity): StoreLocatorMapFragment =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<StoreLocatorMapFragment>().single()

    /**
     * A getter rather than a stored value, since Robolectric creates a new application for each
     * test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BelvirexBaseApplication>()

    /**
     * Runs both before and after each test, so the clean state holds whatever order the tests run
     * in.
     */
    @Before
    @After
    fun noStoreChosenSignedOut() {
        // off the main thread: the checkout's and the session's work of the test may still need it to finish
        val reset = CoroutineScope(Dispatchers.IO).launch { StoreLocatorRepository.updateSelectedStore(null) }
        // Polling through waitUntil idles the main looper between checks, which a plain join on
        // the test thread would not do.
        Screens.waitUntil { reset.isCompleted }
        Screens.signOut()
        StoreLocatorRepository.updateFavoriteStore(null)
    }

    /** Account → Find a store, which the main screen opens as the store locator's route. */
    private fun openFindAStore(main: ActivityController<MainActivity>) {
        val root = main.get().window.decorView
        Screens.tap(root, "Account")
        // Account is a View tab but Find a store is a Compose item, hence the two tap helpers and
        // the Compose text wait.
        Screens.waitUntil { composeTexts(root).contains("Find a store") }
        composeTap(root, "Find a store")
        // The route arrives as a started intent; feeding it back through newIntent lets the same
        // MainActivity handle it. The !! fails the test if nothing was started.
        main.newIntent(Screens.nextStarted()!!)
    }

    /** The store list's shown hearts. */
    private fun hearts(view: View): List<View> = when {
        // A hidden parent hides its whole subtree, and recursion stops at a heart without looking
        // inside it.
        !view.isShown -> emptyList()
        view.id == co.belvirex.app.R.id.favoriteButton -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { hearts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Fires the IME search action directly, as the keyboard's search key would; !! fails if the
     * field is not on the current screen.
     */
    private fun search(root: View, place: String) {
        val field = root.findViewById<EditText>(co.belvirex.app.R.id.searchEditText)!!
        field.setText(place)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** The page the app opened: in its web view, or else in the browser. */
    private fun openedPage(): String? = Screens.nextStarted()!!.let { it.getStringExtra(WebViewNavigator.EXTRA_URL) ?: it.dataString }

    @Test
    fun pickupStoresAreListedSearchedAndChosen() {
        val intent = AddressableActivities.STORE_LOCATOR_ACTIVITY.getIntentFor(app.packageName)
        // Checks that the manifest routes the addressable intent to StoreLocatorActivity before
        // launching it.
        assertEquals(StoreLocatorActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        Screens.launch(StoreLocatorActivity::class.java, intent).use { controller ->
            val root = controller.get().window.decorView
            // The list loads asynchronously; waiting for the last pickup store means the exact
            // comparison below sees a complete list. Order matters and empty texts are dropped.
            Screens.waitUntil { find(root, "Belvirex Williamsburg") != null }
            assertEquals(
                listOf("Find a store", "List", "Map", "Belvirex SoHo", "120 Mercer Street", "New York, NY 10012", "+1 212 555 0140",
                    "Usually ready in 2 hours", "Store hours", "Belvirex Williamsburg", "215 Bedford Avenue", "Unit B",
                    "Brooklyn, NY 11211", "+1 718 555 0172", "Usually ready in 24 hours", "Store hours"),
                texts(root).filter { it.isNotEmpty() }
            )

            // Boston resolves in the shadow geocoder yet yields no listed pickup store, while
            // Brooklyn brings Williamsburg back.
            search(root, "Boston")
            Screens.waitUntil { find(root, "No stores found") != null }
            search(root, "Brooklyn")
            Screens.waitUntil { find(root, "Belvirex Williamsburg") != null }

            // find returns the first match in traversal order, so this is the top row's link.
            Screens.tap(root, "Store hours") // SoHo's own page
            assertEquals("https://belvirex.example.com/pages/stores/soho", openedPage())

            Screens.tap(root, "Map")
            val renderer = MapRenderer()
            // The map fragment receives no map under Robolectric, so the test calls onMapReady
            // itself with the proxy map; the pins must follow list order.
            mapPage(controller.get()).onMapReady(renderer.map)
            assertEquals(listOf("Belvirex SoHo", "Belvirex Williamsburg"), renderer.pins.map { it.title })
            // The Kotlin "\\n" is a backslash followed by n, so this checks for those literal
            // characters in the snippet, not for line breaks.
            assertTrue(renderer.pins[1].snippet!!.contains("215 Bedford Avenue\\nUnit B\\nBrooklyn, NY 11211"))

            renderer.tapInfoWindow("Belvirex Williamsburg")
            // Choosing from an info window must finish the screen with RESULT_OK and record that
            // store as the selected one.
            Screens.waitUntil { controller.get().isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
            assertEquals("Belvirex Williamsburg", StoreLocatorRepository.selectedStoreLiveData.value?.name)
        }
    }

    @Test
    fun findAStoreOfTheAccountMenuShowsAllStoresAndKeepsTheFavourite() {
        Screens.let { runBlocking { UserRepository.signIn("demo@belvirex.test", "belvirex123") } }
        Screens.launch(MainActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            openFindAStore(controller)
            Screens.waitUntil { find(root, "Belvirex Back Bay") != null }
            // This route lists every store, including one shown as temporarily closed, not just
            // the pickup ones.
            assertTrue(texts(root).containsAll(listOf("Belvirex Hoboken", "Temporarily closed")))

            search(root, "Boston")
            // Waits for SoHo to vanish rather than for Back Bay to appear, because Back Bay was
            // already on screen.
            Screens.waitUntil { find(root, "Belvirex SoHo") == null }
            assertTrue(find(root, "Belvirex Back Bay") != null)
            Screens.tap(root, "Store hours") // a store without its own page: the settings' page of stores
            assertEquals("https://belvirex.example.com/pages/stores/back-bay", openedPage())

            Screens.tap(root, "Belvirex Back Bay") // no pickup choice here
            // findViewById returns the first heart in the tree, which the test takes to be Back
            // Bay's after the Boston search.
            root.findViewById<View>(co.belvirex.app.R.id.favoriteButton)!!.performClick()
            Screens.waitUntil { StoreLocatorRepository.favoriteStoreLiveData.value?.name == "Belvirex Back Bay" }
            // Favouring must neither finish the screen nor set a selected store.
            assertFalse(controller.get().isFinishing)
            assertNull(StoreLocatorRepository.selectedStoreLiveData.value)

            Screens.tap(root, "Home") // a second visit shows every store's heart again, the favourite's checked
            openFindAStore(controller)
            Screens.waitUntil { find(root, "Belvirex Hoboken") != null }
            // Each heart is keyed by the first text of its parent row, i.e. the store's name; two
            // rows with the same first text would collapse into one entry.
            assertEquals(
                mapOf("Belvirex SoHo" to false, "Belvirex Williamsburg" to false, "Belvirex Back Bay" to true, "Belvirex Hoboken" to false),
                hearts(root).associate { texts(it.parent as View).first() to (it as Checkable).isChecked }
            )
        }
    }
}
