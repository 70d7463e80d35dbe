/*
 * Builds the profile header state for a user: username, country name and a localised
 * credited-points label. The state starts from a header built with the points in the arguments.
 * When those are absent, it loads them once by username and feeds the result through the same
 * header builder.
 */
package fortuna.feature.evlaFen.presentation.profile

import androidx.lifecycle.ViewModel
import fortuna.core.localisation.domain.StringKey
import fortuna.core.utils.stateInViewModel
import fortuna.feature.evlaFen.ui.profile.ProfileState
import melnotro.inspirations.MapInspirationsUseCase
import app.dispatch.Localiser
import melnotro.profile.EvlaFenUserProfileArgs
import melnotro.userips.LoadUserIpsUseCase
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class UserProfileHeaderViewModelOld(
    private val args: EvlaFenUserProfileArgs,
    private val string: Localiser,
    private val mapInspirationUseCase: MapInspirationsUseCase,
    private val loadUserIpsUseCase: LoadUserIpsUseCase
) : ViewModel() {
    /**
     * If the arguments already carry points, the flow completes without emitting, so the initial
     * header stays the final state.
     */
    val state = flow {
        val creditedIps = args.user.creditedIps
        // Points are loaded only when the arguments don't already carry them; a failed load emits nothing
        if (creditedIps == null) {
            val loadedIps = try {
                // Any exception from the load or the conversion is swallowed and becomes null.
                loadUserIpsUseCase.execute(args.user.username).toInt()
            } catch (e: Exception) {
                null
            }
            if (loadedIps != null) {
                emit(loadedIps)
            }
        }
    }.map {
        mapToUiState(it)
    }.stateInViewModel(
        this,
        createHeaderState(
            integer = args.user.creditedIps,
        )
    )

    private fun mapToUiState(integer: Int?) = createHeaderState(
        integer = integer,
    )

    private fun createHeaderState(
        integer: Int?,
    ): ProfileState {
        // Null points give null text, which orEmpty below turns into an empty label instead of a
        // pluralised one.
        val creditedIpsText = integer?.let {
            string.translatePlural(
                StringKey.TICKET_ARENA_LEADERBOARDS_INSPIRATIONS,
                it,
                mapInspirationUseCase.map(it, false)
            )
        }
        return ProfileState(
            user = ProfileState.ProfileUser(
                username = args.user.username,
                country = args.user.country.name,
                inspirationPointsNumber = creditedIpsText.orEmpty(),
            )
        )
    }
}
