package melnotro.widget

/** The top live events widget of the home page. */
interface TopLiveEventsWidgetProvider : WidgetProvider<Unit>
