package fortuna.core.config.data

import melnotro.p10.r

/**
 * Exposes config through data and setup through init, its only members.
 */
interface RemoteConfigRepository {
    val data: r
    fun init()
}
