package melnotro.timestamp

import org.joda.time.DateTime

/** The client's current time (for day counts and "has it started" checks). */
interface CacheSource {
    fun now(): DateTime
}
