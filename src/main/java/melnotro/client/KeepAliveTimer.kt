package melnotro.client

import cz.pelvalin.fortuna.services.rest.service.ClientService
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Keeps the session of a logged-in user alive: each ping tells the server how long ago the user
 * last acted, at most once a minute. Inactive (logged out) it sends nothing.
 */
class KeepAliveTimer : KoinComponent {
    private var active = false
    private var lastAction = System.currentTimeMillis()
    private var lastPing = 0L

    fun setActive(active: Boolean) {
        this.active = active
        lastAction = System.currentTimeMillis()
    }

    /** Called on every user action while logged in. */
    fun ping() {
        if (!active) return
        val now = System.currentTimeMillis()
        if (now - lastPing >= MIN_INTERVAL_MS) {
            lastPing = now
            get<ClientService>().keepAlive(now - lastAction)
        }
        lastAction = now
    }

    companion object {
        const val MIN_INTERVAL_MS = 60_000L
    }
}
