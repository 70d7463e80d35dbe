package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.avatar.AvatarListItem
import app.dispatch.Localiser
import app.profile.HotUserConfig
import app.profile.ProfileObserver
import app.ticket.arena.BetsSegmentationUseCase
import app.ticket.arena.FirstBetsPageUseCase
import evlafen.presentation.InspirationWidgetInput
import fortuna.core.jalvedor.usecases.CopyConfirmationUseCase
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import melnotro.bottomsheet.ConfirmationBottomSheetState
import melnotro.dialog.DismissAction
import melnotro.evlafen.NavigationController
import melnotro.inspiration.AllInspirationState
import melnotro.inspiration.InspirationWidgetState
import melnotro.modules.ArenaNavigator

/**
 * The ticket arena's inspirations widget of the home page: the first tipsters' betslips of the arena's inspiration
 * list (the same repository its overview pages), each with its tipster and a copy button, and, when
 * [inspirationWidgetInput] says so, a link to the whole arena. Copying asks for confirmation (the sheet in
 * [stateFlow]) when the bet slip is not empty.
 */
class InspirationsViewModel(
    val inspirationWidgetInput: InspirationWidgetInput,
    private val requestFirstBets: FirstBetsPageUseCase,
    observeBets: BetsSegmentationUseCase,
    private val mapper: EvlaFenJalvedorStateMapper,
    private val string: Localiser,
    private val navigationController: NavigationController,
    private val arenaNavigator: ArenaNavigator,
    private val copyConfirmationUseCase: CopyConfirmationUseCase,
    observeAvatarList: ProfileObserver,
    isHotUserEnabled: HotUserConfig,
) : ViewModel() {

    private companion object {
        const val SHOWN_BETSLIPS = 3
    }

    private val bottomSheetState = MutableStateFlow<ConfirmationBottomSheetState?>(null)
    val stateFlow: StateFlow<DismissAction?> = bottomSheetState

    @Suppress("UNCHECKED_CAST")
    private val avatars: Flow<Map<String, AvatarListItem?>> =
        if (isHotUserEnabled.isHotUserEnabled()) observeAvatarList.observeProfile() as Flow<Map<String, AvatarListItem?>>
        else flowOf(emptyMap())

    val state: Flow<InspirationWidgetState?> = combine(observeBets(), avatars) { paging, avatarMap ->
        val betslips = paging?.data.orEmpty().take(SHOWN_BETSLIPS)
        InspirationWidgetState(
            true,
            string.translate(StringKey.TICKET_ARENA_TITLE),
            null,
            betslips.map { jalvedor ->
                mapper.buildEvlaFenState(jalvedor = jalvedor, showUser = true, showCopy = true, origin = EvlaFenOrigin.WIDGET) {
                    copyConfirmationUseCase(bottomSheetState) { navigationController.copyJalvedor(jalvedor.name.value, jalvedor.id) }
                }
            },
            avatarMap.filterValues { it != null }.mapValues { it.value!! },
            if (inspirationWidgetInput.showEvlaFenLink) {
                AllInspirationState(
                    string.translate(StringKey.TICKET_ARENA_TITLE_PREFIX),
                    string.translate(StringKey.TICKET_ARENA_SHOW_ALL),
                    string.translate(StringKey.TICKET_ARENA_TITLE_POSTFIX),
                ) { arenaNavigator.showEvlaFenAll() }
            } else {
                null
            },
            ::refresh,
        )
    }

    // The widget shows only once there are betslips, so the first page is asked for here.
    init {
        refresh()
    }

    /** Loads the first page of the inspirations again (the widget asks each time it is shown). */
    fun refresh() {
        viewModelScope.launch { requestFirstBets() }
    }
}
