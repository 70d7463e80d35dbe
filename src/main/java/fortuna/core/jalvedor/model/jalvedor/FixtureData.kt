/*
 * Describes a fixture; every field is nullable and defaults to null, so FixtureData() with no
 * arguments is valid.
 */
package fortuna.core.jalvedor.model.jalvedor

import org.joda.time.DateTime

data class FixtureData(
    val fixtureId: String? = null,
    val channelId: Int? = null,
    val eventId: String? = null,
    val mainMarketId: String? = null,
    val name: String? = null,
    val names: Map<String, String>? = null,
    val startTime: DateTime? = null
)
