package cz.pelvalin.fortuna.model.configuration

import fortuna.core.config.data.Configuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the app configuration (GET app/configuration) once bootstrap has loaded it: endpoints, web views, URLs,
 * help desk, ticket settings. config emits it to whoever waits for it; configuration is the current value (null
 * before the first load).
 */
object ConfigurationManager {
    private val state = MutableStateFlow<Configuration?>(null)

    val config: StateFlow<Configuration?> = state.asStateFlow()

    val configuration: Configuration?
        @JvmName("currentConfiguration") get() = state.value

    val isConfiguration: Boolean
        @JvmName("hasConfiguration") get() = state.value != null

    fun getConfiguration(): Configuration? = state.value

    fun isConfiguration(): Boolean = state.value != null

    fun setConfiguration(configuration: Configuration) {
        state.value = configuration
    }
}
