package co.belvirex.commondomain.extensions

import co.belvirex.app.R

/**
 * The drawable for an icon name of the settings (a multi-block tab's icon), or null for an unknown name.
 */
fun String.imageStringToRes(): Int? =
    when (trim().lowercase().removePrefix("ic_").removePrefix("tab_").removeSuffix("_icon")) {
        "collection", "collections", "shop", "home" -> R.drawable.tab_collection_icon
        "account", "accounts", "profile", "user" -> R.drawable.tab_accounts_icon
        else -> null
    }
