package cz.pelvalin.fortuna.model.statistics

/**
 * Builds the HTML page that hosts the statistics widget of a pre-match event or tournament in a
 * web view: the widget element carries the language, the event and the colour theme.
 */
class UfcHtmlGenerator {

    enum class Theme(val value: String) {
        LIGHT("light"),
        DARK("dark")
    }

    fun getPrematchMatch(language: String, eventId: String, sportId: String?, theme: Theme): String =
        page(language, theme, "match", "data-event-id=\"${escape(eventId)}\" data-sport=\"${escape(sportId.orEmpty())}\"")

    fun getPrematchTournament(language: String, eventId: String, theme: Theme): String =
        page(language, theme, "tournament", "data-event-id=\"${escape(eventId)}\"")

    private fun page(language: String, theme: Theme, widget: String, attributes: String): String =
        """<!DOCTYPE html><html lang="${escape(language)}"><head><meta charset="utf-8">""" +
            """<meta name="viewport" content="width=device-width, initial-scale=1"></head>""" +
            """<body class="${theme.value}"><div class="ufc-widget" data-widget="$widget" """ +
            """data-language="${escape(language)}" data-theme="${theme.value}" $attributes></div></body></html>"""

    private fun escape(text: String) = text
        .replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;")

    companion object {
        /** Height of the match tracker widget in dp. */
        const val UFC_TRACKER_HEIGHT = 250f
    }
}
