package melnotro.app

/**
 * Told when the whole app comes to the foreground or goes to the background (FortunaLifecycleOwner).
 */
interface AppLifecycleObserverUseCase {
    fun onForeground()

    fun onBackground()
}
