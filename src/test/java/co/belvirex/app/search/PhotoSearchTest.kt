/*
 * Exercises photo search: a generated two-colour photo is handed back from the gallery or the
 * camera, and the similar products on the results screen are checked. searchWithPhoto draws the
 * bitmap, launches the photo search screen, presses the chosen button and answers the permission
 * request. It then writes the PNG where the picker would and delivers the picker's result,
 * returning the intent for the results screen. Each test then launches that intent and reads
 * product titles filtered against a fixed list.
 */
package co.belvirex.app.search

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Spinner
import androidx.test.core.app.ApplicationProvider
import co.belvirex.app.MainActivity
import co.belvirex.app.search.modules.photosearch.PhotoSearchActivity
import co.belvirex.app.search.modules.photosearch.PhotoSearchResultsActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Photo search: a photo from the gallery goes to Syte (its stand-in matches the photo's colours to its feed). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoSearchTest {

    /**
     * Listed in the order the matching photo is expected to show them, so the list itself serves
     * as the first assertion.
     */
    private val dresses = listOf("Linen Wrap Dress", "Knit Sweater Dress", "Silk Slip Dress", "Floral Midi Dress", "Little Black Dress")

    /**
     * Keeps on-screen order and drops every text that is not one of the known titles.
     */
    private fun titles(root: View) = texts(root).filter { it in dresses }

    /** Answers [activity]'s permission request as a device does: granted if the manifest declares it, else denied at once. */
    private fun answerPermissionRequest(activity: Activity) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Screens.waitUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // Takes the permissions the app's manifest requests, or an empty list when the package
        // info holds none.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        // Grants before reporting the result, so that any later permission check by the screen
        // agrees with the answer it received.
        request.requestedPermissions.filter { it in declared }.forEach { shadowOf(app).grantPermissions(it) }
        // One result for each requested permission, in the same order; for example, a request for
        // a single declared permission yields a single PERMISSION_GRANTED.
        val results = request.requestedPermissions.map { if (it in declared) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results.toIntArray())
        Screens.nextStarted() // the system's permission dialog, answered above
    }

    /**
     * A photo of [left] beside [right] (the right third) on the photo search screen [intent], chosen from the gallery
     * or taken with the camera ([button]): the gallery or the camera app hands it back.
     */
    private fun searchWithPhoto(intent: Intent, left: String, right: String, button: String = "Choose from gallery"): Intent {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The bitmap is 120 by 160 pixels, and the left colour first fills all of it.
        val bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor(left))
        // x from 80 to 120 paints 40 of the 120 columns, the right third, in the second colour.
        canvas.drawRect(80f, 0f, 120f, 160f, Paint().apply { color = Color.parseColor(right) })
        return Screens.launch(PhotoSearchActivity::class.java, intent).use { screen ->
            Screens.tap(screen.get().window.decorView, button)
            answerPermissionRequest(screen.get())
            var picker: Intent? = null
            // Assigns inside the condition, so the intent that was started is kept once it
            // appears.
            Screens.waitUntil { picker = Screens.nextStarted(); picker != null }
            // The camera path is chosen only by this exact label, and every other label counts as
            // the gallery.
            val camera = button == "Take a photo"
            assertEquals(if (camera) MediaStore.ACTION_IMAGE_CAPTURE else Intent.ACTION_GET_CONTENT, picker!!.action)
            // The camera writes to the URI the screen placed in EXTRA_OUTPUT, while the gallery
            // path writes to a cache file and returns that file's URI.
            val photo = if (camera) picker!!.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!! else Uri.fromFile(File(app.cacheDir, "photo.png"))
            // PNG is lossless, so the colours reach the search unchanged and the quality argument
            // has no effect.
            app.contentResolver.openOutputStream(photo)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The camera result carries no data intent, because the photo is already at
            // EXTRA_OUTPUT, whereas the gallery result carries the photo URI as data.
            shadowOf(screen.get()).receiveResult(picker!!, Activity.RESULT_OK, if (camera) null else Intent().setData(photo))
            var started: Intent? = null
            Screens.waitUntil { started = Screens.nextStarted(); started != null }
            // The intent the screen started once the photo arrived, returned after the photo
            // screen's controller is closed.
            started!!
        }
    }

    @Test
    fun aPhotoFromTheGalleryShowsSimilarProductsWhichSortByPrice() {
        val photoSearch = Screens.launch(MainActivity::class.java).use { main ->
            val root = main.get().window.decorView
            Screens.tap(root, "Search")
            Screens.tap(root, "Search with a photo")
            Screens.nextStarted()!!
        }
        assertEquals(PhotoSearchActivity::class.java.name, photoSearch.component?.className)
        // a sand-coloured dress beside a tan bag
        val results = searchWithPhoto(photoSearch, "#d8c3a0", "#a0622d")
        // The photo screen moves to the results screen on its own, without any further tap.
        assertEquals(PhotoSearchResultsActivity::class.java.name, results.component?.className)
        Screens.launch(PhotoSearchResultsActivity::class.java, results).use { screen ->
            val root = screen.get().window.decorView
            // the dress's offers, the nearest in colour first
            Screens.waitUntil { titles(root).size == 5 }
            assertEquals(dresses, titles(root))
            // Chooses the spinner's second entry, and the titles must settle into the order given
            // below.
            root.findViewById<Spinner>(R.id.sortSpinner)!!.setSelection(1)
            Screens.waitUntil { titles(root) == listOf("Silk Slip Dress", "Knit Sweater Dress", "Little Black Dress", "Linen Wrap Dress", "Floral Midi Dress") }
        }
    }

    @Test
    fun aPhotoInWhichSyteFindsNothingShowsNoProducts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // green and magenta: nothing of the feed
        val results = searchWithPhoto(Intent(app, PhotoSearchActivity::class.java), "#20c020", "#ff00ff")
        Screens.launch(PhotoSearchResultsActivity::class.java, results).use { screen ->
            Screens.waitUntil { screen.get().viewModel.sortOptionsLiveData.value != null }
            assertEquals(emptyList<String>(), titles(screen.get().window.decorView))
            assertFalse(screen.get().findViewById<View>(R.id.progressIndicator)!!.isShown) // no spinning on
        }
    }

    @Test
    fun aPhotoTakenWithTheCameraShowsSimilarProducts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // a sand-coloured dress beside a tan bag, taken with the camera
        val results = searchWithPhoto(Intent(app, PhotoSearchActivity::class.java), "#d8c3a0", "#a0622d", "Take a photo")
        Screens.launch(PhotoSearchResultsActivity::class.java, results).use { screen ->
            Screens.waitUntil { titles(screen.get().window.decorView) == dresses }
        }
    }
}
