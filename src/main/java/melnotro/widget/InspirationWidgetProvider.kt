package melnotro.widget

/** Key of the ticket arena inspirations widget; position says whether it links to the ticket arena. */
data class InspirationWidgetProvider(val position: Boolean)
