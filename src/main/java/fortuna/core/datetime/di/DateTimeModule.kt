/*
 * Registers Koin factories for date-time helpers, so every lookup yields a fresh instance.
 */
package fortuna.core.datetime.di

import melnotro.datetime.CacheSource
import melnotro.datetime.DateTimeHelper
import melnotro.datetime.DateTimeManager
import org.koin.dsl.bind
import org.koin.dsl.module

val dateTimeModule =
    module {
        // This one factory also answers requests for the timestamp CacheSource type.
        factory<CacheSource> {
            CacheSource()
        } bind melnotro.timestamp.CacheSource::class

        factory<DateTimeHelper> {
            DateTimeHelper()
        }

        factory<DateTimeManager> {
            // Each manager gets its own newly built helper.
            DateTimeManager(get<DateTimeHelper>())
        }
    }
