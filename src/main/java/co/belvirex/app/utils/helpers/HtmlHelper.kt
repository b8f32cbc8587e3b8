package co.belvirex.app.utils.helpers

/** HTML and URL helpers for content shown in web views. */
object HtmlHelper {

    private const val VIEWPORT =
        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=5\">"

    /** The URL with an "https" scheme (http and scheme-relative "//" URLs are upgraded); empty for null. */
    fun enforceHttps(url: String?): String {
        val trimmed = url?.trim().orEmpty()
        return when {
            trimmed.isEmpty() -> ""
            trimmed.startsWith("https://", ignoreCase = true) -> trimmed
            trimmed.startsWith("http://", ignoreCase = true) -> "https://" + trimmed.substring("http://".length)
            trimmed.startsWith("//") -> "https:$trimmed"
            trimmed.contains("://") -> trimmed
            else -> "https://$trimmed"
        }
    }

    /**
     * A whole HTML document showing [html] (e.g. a product description) on [backgroundColor] in
     * [textColor] (CSS colours), sized to the screen, with images and embedded media kept within its width.
     */
    fun formatCustomHtml(html: String, backgroundColor: String, textColor: String): String = """
        <!DOCTYPE html>
        <html>
        <head>
        <meta charset="utf-8">
        $VIEWPORT
        <style>
        html, body { margin: 0; padding: 0; background-color: $backgroundColor; color: $textColor; }
        body { padding: 16px; font-family: sans-serif; font-size: 15px; line-height: 1.5; word-wrap: break-word; }
        a { color: $textColor; }
        img, video, iframe, table { max-width: 100% !important; height: auto; }
        iframe { width: 100%; }
        </style>
        </head>
        <body>
        $html
        </body>
        </html>
    """.trimIndent()
}
