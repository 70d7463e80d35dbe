package cz.pelvalin.mobile.stomp.di

import cz.pelvalin.mobile.stomp.data.WebsocketResponseMapper
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Koin module providing the WebsocketResponseMapper as a singleton.
 */
val websocketModule =
    module {
        // One shared instance; Koin resolves any constructor parameters from this module's graph.
        singleOf(::WebsocketResponseMapper)
    }
