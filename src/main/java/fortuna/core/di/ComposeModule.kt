/*
 * Provides one shared event channel per screen, looked up by its name qualifier.
 */
package fortuna.core.di

import melnotro.click.EventChannel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val composeModule =
    module {
        single<EventChannel>(named("home_screen")) { EventChannel() }
        single<EventChannel>(named("prematch_screen")) { EventChannel() }
    }
