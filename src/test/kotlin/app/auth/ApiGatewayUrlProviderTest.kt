/*
 * Checks which gateway URL ApiGatewayUrlProvider returns, using a stubbed EndpointSelector and a
 * given configuration.
 */
package app.auth

import app.home.EndpointSelector
import cz.pelvalin.fortuna.model.Endpoint
import cz.pelvalin.fortuna.model.EndpointResult
import fortuna.core.config.data.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test

class ApiGatewayUrlProviderTest {

    /**
     * Only the result of load matters here; selecting and observing do nothing.
     */
    private fun provider(result: EndpointResult, configuration: Configuration) =
        ApiGatewayUrlProvider(EndpointLoadUseCase(object : EndpointSelector {
            override fun selectEndpoint(endpoint: Endpoint) = Unit
            override fun load(): EndpointResult = result
            override fun observe(): Flow<*> = emptyFlow<Unit>()
        }), configuration)

    @Test
    fun chosenEndpointWinsOverTheConfiguredGateway() {
        val configured = Configuration(endpoints = mapOf("apiGateway" to "http://127.0.0.1:8080/gw"))
        // A Set endpoint overrides the configured gateway, and the expected URL adds a trailing
        // slash to the chosen address.
        assertEquals("http://127.0.0.1:9090/",
            provider(EndpointResult.Set(Endpoint.ApiGateway("http://127.0.0.1:9090")), configured).getApiGatewayUrl())
        // NotSet falls back to the configured apiGateway entry, which also gains a trailing slash.
        assertEquals("http://127.0.0.1:8080/gw/", provider(EndpointResult.NotSet, configured).getApiGatewayUrl())
    }
}
