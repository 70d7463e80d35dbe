package melnotro.time

import org.joda.time.DateTime

/** The current time, as a use case so mappers that depend on today can be given a fixed clock. */
class GetTimestamp {
    fun now(): DateTime = DateTime.now()
}
