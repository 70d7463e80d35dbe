package cz.pelvalin.mobile.stomp.di

import cz.pelvalin.mobile.stomp.data.WebsocketResponseMapper
import melnotro.stomp.DefaultMarker
import melnotro.stomp.Marker
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Koin module providing the WebsocketResponseMapper as a singleton.
 */
val websocketModule =
    module {
        // One shared instance; Koin resolves any constructor parameters from this module's graph.
        singleOf(::WebsocketResponseMapper)
        // The jalvedor socket configs take the web socket service by its marker type.
        single<Marker> { DefaultMarker() }
    }
