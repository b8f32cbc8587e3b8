package co.belvirex.commonandroid.extensions

import android.content.Context

/**
 * The application's label as the launcher shows it (function form of [applicationName]).
 */
fun Context.getApplicationName(): String = applicationName
