package melnotro.startup

import fortuna.core.config.data.RemoteConfigRepository
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.named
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
    // The remote configuration is fetched once the launcher is up.
    single<StartupTask>(named("remoteConfig")) {
        val remoteConfig = get<RemoteConfigRepository>()
        object : StartupTask {
            override fun start() = remoteConfig.init()
        }
    }
}
