/*
 * Groups upcoming events under one sport with its icon, name and optional ordering.
 */
package cz.pelvalin.fortuna.model.prematch

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent

data class UpcomingEventPage(
        val sportId: String,
        val sportIcon: String,
        val sportName: String,
        val sportOrder: Int?,
        val events: List<UpcomingEvent>
)
