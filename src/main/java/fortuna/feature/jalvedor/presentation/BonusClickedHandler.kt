/*
 * Turns the outcome of a bonus detail request into view model updates. On success it marks the
 * bonus bought for the BUY action and sends a bet-placement analytics event. It then publishes a
 * Content state built by stateMapper, whose callbacks are action objects carrying this handler's
 * click context. A failure reloads the detail for the same ids, loading closes through a
 * JalvedorAction keyed by the bonus id, and idle is ignored.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.domain.ExecutionResult
import fortuna.core.jalvedor.model.jalvedor.BonusDetailResponse
import fortuna.core.jalvedor.model.jalvedor.Outcomes
import fortuna.core.jalvedor.ui.JalvedorAction
import fortuna.core.jalvedor.ui.BonusDetailActionType
import fortuna.core.jalvedor.ui.BonusTab
import melnotro.auth.UserState

/**
 * Holds the context of one bonus click; bonusTab only picks the analytics label, and price reaches
 * only the activate action.
 */
internal class BonusClickedHandler(
    private val detailActionType: BonusDetailActionType,
    private val viewModel: JalvedorViewModel,
    private val bonusId: String?,
    private val bonusDefinitionId: String?,
    private val bonusTab: BonusTab,
    private val eligibilityType: String?,
    private val bonusType: String?,
    private val isDetailOnly: Boolean,
    private val price: Double
) {
    /**
     * The when has no else branch, so an ExecutionResult subtype not listed below is left
     * unhandled.
     */
    suspend operator fun invoke(it: ExecutionResult<BonusDetailResponse>) {
        when {
            it is ExecutionResult.Success -> {
                // Members such as jalvedorActions, legsFlow, bonusStateFlow, stateMapper and
                // userState resolve against viewModel here. The detail state reads the tab from
                // bonusTabState at build time, not from the captured bonusTab. It counts as logged
                // in only for UserState.User and gets no decline callback when isDetailOnly is
                // set.
                with(viewModel) {
                    // 1. Handle "Bought" action if relevant
                    if (detailActionType == BonusDetailActionType.BUY) {
                        onBonusBought(bonusId = bonusId, bonusDefinitionId = bonusDefinitionId)
                    }

                    // 2. Prepare common data
                    val data = it.data
                    // A missing name becomes an empty string, so analytics and both actions always
                    // receive a non-null name.
                    val bonusName = data.name.orEmpty()
                    // Takes the last outcome's multiplier, e.g. outcomes of 2.0 then 5.0 give 5.0;
                    // no outcomes give null.
                    val multiplier = data.outcomes.map(Outcomes::multiplier).lastOrNull()

                    // 3. Track Analytics
                    jalvedorActions.trackBetPlacement(
                        eventId = bonusName,
                        bonusState = when (bonusTab) {
                            // The when is used as a value without else, so a new BonusTab value
                            // needs its own label here; ACTIVE is reported as AVAILABLE.
                            BonusTab.SHOP -> "SHOP"
                            BonusTab.ACTIVE -> "AVAILABLE"
                        },
                        bonusType = data.type?.analyticsValue,
                        conditionType = eligibilityType,
                        legsCount = legsFlow
                    )

                    // 4. Update Bonus Detail State
                    bonusStateFlow.value =
                        JalvedorUiState.Content(
                            stateMapper.createBonusDetailState(
                                data = data,
                                actionType = detailActionType,
                                selectedTab = bonusTabState.value,
                                isLoggedIn = userState.value is UserState.User,
                                onCancelClick = { viewModel.onBonusDetailShown(null, null) },
                                onActionClicked =
                                BonusActivateAction(
                                    bonusId = bonusId,
                                    detailActionType = detailActionType,
                                    isDetailOnly = isDetailOnly,
                                    model = viewModel,
                                    bonusName = bonusName,
                                    outcome = multiplier,
                                    price = price,
                                    eligibilityType = eligibilityType,
                                    bonusType = bonusType
                                ),
                                onActivateClick =
                                BonusDeclineAction(
                                    detailActionType = detailActionType,
                                    model = viewModel,
                                    eligibilityType = eligibilityType,
                                    bonusType = bonusType,
                                    bonusName = bonusName
                                ).takeIf { !isDetailOnly }
                            ),
                            viewModel::onJalvedorEvent
                        )
                }
            }

            it is ExecutionResult.Failure -> {
                // This branch retries by reloading the same detail and does not touch
                // bonusStateFlow.
                viewModel.reloadBonusDetail(bonusId, bonusDefinitionId)
            }

            // A null bonusId is sent as an empty string.
            it is ExecutionResult.Loading -> viewModel.sendJalvedorAction(
                bonusId.orEmpty(),
                JalvedorAction.CloseAction.instance
            )

            it is ExecutionResult.Idle -> Unit
        }
    }
}
