package melnotro.startup

/** Work the app starts once its launcher is up (bound in Koin; SessionTimer is one). */
interface StartupTask {
    fun start()
}
