package melnotro.session

import cz.pelvalin.fortuna.persistence.PersistentData
import melnotro.startup.StartupTask

/**
 * The clock of the app's use: started with the launcher (a [StartupTask]), it stamps the time of
 * the very first run once; later starts keep that stamp.
 */
class SessionTimer(private val persistentData: PersistentData) : StartupTask {

    override fun start() {
        persistentData.initFirstRunTime()
    }
}
