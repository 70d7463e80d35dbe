/*
 * Registers a Koin factory, so each SettingsStateProvider injection gets a new instance.
 */
package fortuna.core.settings.di

import melnotro.settings.SettingsStateProvider
import org.koin.dsl.module

val coreSettingsModule =
    module(createdAtStart = false) {
        factory { SettingsStateProvider(get()) }
    }
