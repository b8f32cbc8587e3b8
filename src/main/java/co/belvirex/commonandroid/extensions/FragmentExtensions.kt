package co.belvirex.commonandroid.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The NavController hosting this fragment, or null when it is not inside a navigation graph.
 */
fun Fragment.safeFindNavController(): NavController? =
    try {
        NavHostFragment.findNavController(this)
    } catch (exception: IllegalStateException) {
        null
    }
