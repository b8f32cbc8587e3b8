package co.belvirex.app.utils.pokos

/** Content of a dialog made of an image (a logo or a background) and a message with an action. */
data class ImageWithMessageDialogData(
    val message: String,
    val actionMessage: String,
    val image: String?,
    val isLogo: Boolean
)
