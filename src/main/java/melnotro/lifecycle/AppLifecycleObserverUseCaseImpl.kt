package melnotro.lifecycle

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import melnotro.app.AppLifecycleObserverUseCase

/**
 * Keeps whether the app is in the foreground, for whoever observes it.
 */
class AppLifecycleObserverUseCaseImpl : AppLifecycleObserverUseCase {
    private val foreground = MutableStateFlow(false)

    val isInForeground: StateFlow<Boolean> = foreground.asStateFlow()

    override fun onForeground() {
        foreground.value = true
    }

    override fun onBackground() {
        foreground.value = false
    }
}
