package melnotro.widget

/** The ticket arena inspirations widget. */
interface InspirationsWidgetProvider : WidgetProvider<InspirationWidgetProvider>
