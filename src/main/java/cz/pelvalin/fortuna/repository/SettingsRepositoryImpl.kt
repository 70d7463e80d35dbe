/*
 * Reloads the settings limits whenever the login state changes or a refresh is requested, and
 * publishes them as a StateFlow. When a user is logged in, the result also carries the user's own
 * limits. Each load also copies the extended precision digits into a second StateFlow. clear()
 * fires the refresh signal, and the two getters expose the resulting flows.
 */
package cz.pelvalin.fortuna.repository

import app.content.UserFlowAccessor
import cz.pelvalin.fortuna.usecases.LoadJalvedorSettingsLimitsUseCase
import cz.pelvalin.fortuna.usecases.LoadJalvedorSettingsUserLimitsUseCase
import fortuna.core.settings.models.CombinedJalvedorDefaultSettingsData
import melnotro.auth.UserState
import melnotro.prematchdata.PrematchDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlin.coroutines.CoroutineContext

class SettingsRepositoryImpl(
    observeUserUseCase: UserFlowAccessor,
    private val limitsUseCase: LoadJalvedorSettingsLimitsUseCase,
    private val userLimitsUseCase: LoadJalvedorSettingsUserLimitsUseCase
) : PrematchDataSource,
    CoroutineScope {
    /**
     * The SupervisorJob alone forms the coroutine context, so the stateIn collection below runs in
     * this scope until the job is cancelled.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext = job

    private val _extendedPrecisionDigits: MutableStateFlow<Int?> = MutableStateFlow(null)
    private val extendedPrecisionDigits: StateFlow<Int?> = _extendedPrecisionDigits

    /**
     * A replay of 1 gives the flow a buffer slot, so the non-suspending tryEmit in clear has room
     * to store a signal.
     */
    private val clearRefreshSignal = MutableSharedFlow<Unit>(replay = 1)

    // Reloads the limits whenever the login state changes or a refresh is requested
    private val jalvedorDefaultSettingsFlow: StateFlow<CombinedJalvedorDefaultSettingsData?> =
        observeUserUseCase.userFlow
            .map { it is UserState.User }
            .distinctUntilChanged()
            .combine(clearRefreshSignal.onStart { emit(Unit) }) { isLoggedIn, _ ->
                limitsUseCase().let { limitData ->
                    if (isLoggedIn.not()) {
                        limitData
                    } else {
                        // When logged in, the user limits are loaded after the general limits, one
                        // call after the other, and replace jalvedorUserSettings in the copy.
                        limitData.copy(jalvedorUserSettings = userLimitsUseCase())
                    }
                }.also { data ->
                    _extendedPrecisionDigits.update {
                        // If webGlobal is absent, this resets the precision flow to null.
                        data.webGlobal?.extendedPrecisionDigits
                    }
                }
            }
            .stateIn(this, SharingStarted.Eagerly, null)

    override fun clear() {
        // Refreshes both flows through the combine above without suspending the caller.
        clearRefreshSignal.tryEmit(Unit)
    }

    override fun getFirstState(): StateFlow<CombinedJalvedorDefaultSettingsData?> =
        jalvedorDefaultSettingsFlow

    override fun getSecondState(): StateFlow<Int?> =
        extendedPrecisionDigits
}
