package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.bonus.Bonus
import cz.pelvalin.fortuna.model.bonus.BonusAll
import cz.pelvalin.fortuna.services.rest.api.BonusApi
import fortuna.core.log.FortunaLogger
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit

/**
 * Loads the bonuses shown in popups after a login (BonusApi bonus/allactive) and keeps them until
 * the popups have been shown or the user logs out. ClientService calls loadBonuses on its IO
 * coroutine, so the request runs synchronously; onLoaded runs on the calling thread whether the
 * load succeeded or not, so a failing bonus service never blocks the login.
 */
object PopupRepository {

    @Volatile
    var bonuses: BonusAll? = null
        private set

    private val bonusApi: BonusApi
        get() = GlobalContext.get().get<Retrofit>().create(BonusApi::class.java)

    fun loadBonuses(onLoaded: () -> Unit) {
        bonuses = try {
            val response = bonusApi.getAll().execute()
            if (response.isSuccessful) response.body() else {
                FortunaLogger.w("bonus/allactive failed: ${response.code()}", "PopupRepository")
                null
            }
        } catch (e: Exception) {
            FortunaLogger.w("bonus/allactive failed: ${e.message}", "PopupRepository")
            null
        }
        onLoaded()
    }

    /** Offered bonuses first, then activated ones; null lists count as empty. */
    fun offeredBonuses(): List<Bonus> = bonuses?.offered.orEmpty()

    fun activatedBonuses(): List<Bonus> = bonuses?.activated.orEmpty()

    /** Activates an offered bonus; true when the bonus service accepted it. */
    fun activate(benefitId: String): Boolean = send { bonusApi.activate(benefitId, "") }

    fun deactivate(benefitId: String): Boolean = send { bonusApi.deactivate(benefitId, "") }

    private fun send(call: () -> retrofit2.Call<Void>): Boolean = try {
        call().execute().isSuccessful
    } catch (e: Exception) {
        FortunaLogger.w("bonus request failed: ${e.message}", "PopupRepository")
        false
    }

    /** Drops a bonus once its popup was handled, so it is not offered twice. */
    fun remove(benefitId: String) {
        val current = bonuses ?: return
        bonuses = BonusAll(
            current.offered?.filterTo(ArrayList()) { it.id != benefitId },
            current.activated?.filterTo(ArrayList()) { it.id != benefitId },
        )
    }

    fun clear() {
        bonuses = null
    }
}
