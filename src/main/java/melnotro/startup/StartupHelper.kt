package melnotro.startup

import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Starts the app's start-up tasks from LauncherActivity: every [StartupTask] the Koin graph binds,
 * each once per process.
 */
class StartupHelper : KoinComponent {

    private val initializer = Initializer()

    fun initializer(): Initializer = initializer

    inner class Initializer {
        private var initialized = false

        @Synchronized
        fun initialize() {
            if (initialized) return
            initialized = true
            getKoin().getAll<StartupTask>().forEach { it.start() }
        }
    }
}

/** Declares [StartupHelper] for the Application's module list. */
val startupModule: Module = module {
    single { StartupHelper() }
}
