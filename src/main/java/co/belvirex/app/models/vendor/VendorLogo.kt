package co.belvirex.app.models.vendor

/** A product vendor's logo: its image [url], how it is aligned and the vendor's [name] (its description). */
data class VendorLogo(
    val url: String?,
    val alignment: Alignment = Alignment.START,
    val name: String? = null
) {
    enum class Alignment {
        START,
        CENTER,
        END
    }
}

/** Where vendor logos are shown. */
enum class VendorLogoLocation {
    PDP,
    PLP
}
