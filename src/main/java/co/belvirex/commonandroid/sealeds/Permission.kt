package co.belvirex.commonandroid.sealeds

import android.Manifest
import android.os.Build

/**
 * A runtime permission the app asks for; [type] is its manifest name.
 */
sealed class Permission(val type: String) {

    object Camera : Permission(Manifest.permission.CAMERA)

    object ReadContacts : Permission(Manifest.permission.READ_CONTACTS)

    /** Reading the user's images: READ_MEDIA_IMAGES from Android 13, READ_EXTERNAL_STORAGE before. */
    object ReadImages : Permission(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    )

    companion object {
        /** The permission that gives access to the user's photos on this device. */
        val imagePermission: Permission
            get() = ReadImages
    }
}
