package fortuna.feature.jalvedor.presentation

import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.compose.ui.ods.DropdownSelector
import fortuna.core.jalvedor.data.FinancialSummary
import fortuna.core.jalvedor.data.FinancialSummaryRowData
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.BalancesData
import fortuna.core.jalvedor.model.jalvedor.JalvedorBonus
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.LegData
import fortuna.core.jalvedor.model.jalvedor.isLive
import fortuna.core.jalvedor.model.jalvedor.BonusDetailResponse
import fortuna.core.jalvedor.ui.BonusDetailActionType
import fortuna.core.jalvedor.ui.BonusTab
import fortuna.feature.jalvedor.ui.BonusDetailItem
import fortuna.feature.jalvedor.ui.JalvedorUiState
import fortuna.core.jalvedor.ui.JalvedorLegState
import fortuna.core.jalvedor.ui.JalvedorMessagePagerState
import fortuna.core.jalvedor.ui.OddValueChanges
import fortuna.core.jalvedor.ui.StakeInputState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.ticket.data.PaymentKind
import kotlinx.collections.immutable.toImmutableList
import melnotro.auth.UserState
import melnotro.betslipstate.CombinationSelection
import melnotro.jalvedor.JalvedorPreferences
import melnotro.jalvedor.model.ClickableTextState
import melnotro.jalvedor.model.CombinationsState
import melnotro.jalvedor.model.EmptyState
import melnotro.jalvedor.model.HeaderState
import fortuna.core.compose.ui.ods.SelectionButtonState
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import melnotro.jalvedor.model.BreakdownEvent
import melnotro.jalvedor.model.CombinationsGroup
import melnotro.stake.StakeChange
import melnotro.stake.StakeUpdate
import melnotro.ui.TextFieldState
import melnotro.jalvedor.ui.BonusItemState
import melnotro.jalvedor.ui.BonusesState
import fortuna.core.jalvedor.model.jalvedor.EligibilityType
import fortuna.core.jalvedor.ui.BonusAction.BonusToggle
import fortuna.core.jalvedor.ui.BonusAction
import melnotro.jalvedor.model.Shop58BonusesData
import fortuna.core.jalvedor.ui.JalvedorAction
import melnotro.ui.Tab
import melnotro.jalvedor.ui.CombinedJalvedorFooterState
import melnotro.jalvedor.ui.RetailState
import melnotro.placement.PaymentKindState
import melnotro.jalvedor.model.PaymentTypeMapper
import melnotro.ui.RadioButtonState
import melnotro.stake.StakeInput
import melnotro.ui.CurrencyTextFieldState
import melnotro.ui.SwitchState
import melnotro.ui.TextLines

// The sections of the jalvedor screen, built from the jalvedor data by JalvedorStateMapper.

/**
 * The message pager: the message at [index] is shown, expanded or not, each worded from its status and parameters
 * (the app's alert texts); tapping a message expands or collapses it, the pager's position moves to another page.
 */
@Suppress("UNUSED_PARAMETER")
fun JalvedorStateMapper.mapMessages(
    messages: List<JalvedorMessage>,
    index: Int,
    isExpanded: Boolean,
    onAction: () -> Unit,
    onPageChanged: (Int) -> Unit,
    onExpandToggle: (Int) -> Unit,
): JalvedorMessagePagerState =
    JalvedorMessagePagerState(
        index,
        isExpanded,
        stringProvider.getString(StringKey.BETSLIPCONTAINER_ALERT_TITLE),
        messages.map { message ->
            message.status?.let { alertMessages.getAlertMessage(it, *message.parameters.orEmpty().toTypedArray()) }.orEmpty()
        }.toImmutableList(),
        onExpandToggle,
        onPageChanged,
    )

/**
 * The footer: the amount to pay on the place-bet button. It is disabled while blocking messages are
 * shown; without a user it asks to log in, and an unsupported payment kind cannot be paid.
 */
@Suppress("UNUSED_PARAMETER", "LongParameterList")
fun JalvedorStateMapper.mapFooter(
    user: UserState.User?,
    messages: List<JalvedorMessage>,
    jalvedorData: JalvedorData,
    paymentKind: PaymentKind,
    isRetail: Boolean,
    isBlocked: Boolean,
    changesHandlingType: ChangesHandlingType,
    onPlaceBet: () -> Unit,
    onInfo: () -> Unit,
    onNotLoggedIn: () -> Unit,
): CombinedJalvedorFooterState {
    val title = when {
        user == null -> stringProvider.getString(StringKey.BETSLIPCONTAINER_FOOTER_LOGGIN)
        paymentKind == PaymentKind.UNSUPPORTED -> stringProvider.getString(StringKey.BETSLIPCONTAINER_FOOTER_PAY_UNSUPPORTED)
        paymentKind == PaymentKind.POINTS -> stringProvider.getString(StringKey.BETSLIPCONTAINER_PLACE_BUTTON_LP)
        else -> stringProvider.getString(StringKey.BETSLIPCONTAINER_PLACE_BUTTON)
    }
    // Signed out, the button asks for the sign-in.
    return CombinedJalvedorFooterState(
        title, isRetail, !isBlocked && paymentKind != PaymentKind.UNSUPPORTED, if (user == null) onNotLoggedIn else onPlaceBet,
    )
}

/** The header: the legs toggle (its chevron) and the clear, share, settings and close buttons. */
@Suppress("LongParameterList")
fun JalvedorStateMapper.mapHeader(
    jalvedorData: JalvedorData?,
    legVisibilityMode: LegVisibilityMode,
    onLegsVisibilityToggle: () -> Unit,
    onClearClick: () -> Unit,
    onShareClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onCloseClick: () -> Unit,
    onMiniScoreboardClick: () -> Unit,
    onTypeSelected: (JalvedorType) -> Unit,
    onSelectionClick: (SelectionButtonState) -> Unit,
): HeaderState =
    HeaderState(
        !jalvedorData?.legs.isNullOrEmpty(),
        mapTypeSelection(jalvedorData, onTypeSelected, onSelectionClick),
        legVisibilityMode,
        listOf(
            ButtonState(
                stringProvider.getString(StringKey.BETSLIPCONTAINER_HEADER_TITLE), cz.pelvalin.fortuna.cz.R.drawable.ic_chevron_down,
                onClick = onLegsVisibilityToggle,
            ),
            ButtonState(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_DELETE), melnotro.icons.ActionIcons.delete, onClick = onClearClick),
            ButtonState(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_SHARE), melnotro.icons.ActionIcons.share, onClick = onShareClick),
            ButtonState(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_LIVESCORE), melnotro.icons.ActionIcons.liveScore, onClick = onMiniScoreboardClick),
            ButtonState(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_CANCEL), cz.pelvalin.fortuna.cz.R.drawable.ic_close, onClick = onCloseClick),
            ButtonState(stringProvider.getString(StringKey.BETSLIPCONTAINER_MODAL_SETTINGS_TITLE), cz.pelvalin.fortuna.cz.R.drawable.ic_jalvedor_settings, onClick = onSettingsClick),
        ),
    )

/**
 * The header's bet type button: the jalvedor's available types in the app's words, its own type marked; the button
 * opens them in a sheet ([onSelectionClick]), a row chooses its type ([onTypeSelected]). None without types.
 */
fun JalvedorStateMapper.mapTypeSelection(
    jalvedorData: JalvedorData?,
    onTypeSelected: (JalvedorType) -> Unit,
    onSelectionClick: (SelectionButtonState) -> Unit,
): SelectionButtonState? {
    val items = jalvedorData?.availableJalvedorTypes.orEmpty().map { type ->
        SelectionButtonState.Item(
            stringProvider.getString(typeTitle(type)),
            RadioButtonState(type == jalvedorData?.jalvedorType, true),
            HeaderSelectTypeClick(onTypeSelected, type),
        )
    }.takeIf { it.isNotEmpty() } ?: return null
    return SelectionButtonState(items, onClick = HeaderSelectionClick(onSelectionClick, SelectionButtonState(items, onClick = {})))
}

private fun typeTitle(type: JalvedorType): StringKey = when (type) {
    JalvedorType.SOLO -> StringKey.BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_SOLO
    JalvedorType.AKO -> StringKey.BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_AKO
    JalvedorType.EXPERT -> StringKey.BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_EXPERT
    JalvedorType.GROUP_COMBI -> StringKey.BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_GROUP_COMBI
    JalvedorType.LEG_COMBI -> StringKey.BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_LEG_COMBI
    JalvedorType.FALC -> StringKey.BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_FALC
    JalvedorType.LUCKY_LOSER -> StringKey.BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_LUCKY_LOSER
    JalvedorType.PROFI -> StringKey.BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_PROFI
    JalvedorType.NONE -> StringKey.BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_NONE
}

/**
 * One row per leg, in the jalvedor's order; the visibility mode only changes how the screen draws them. On a
 * combination jalvedor a leg shows its group: a LEG_COMBI leg its lock (on in the locked group), which moves it in or
 * out of that group ([onLegLockClick]); a GROUP_COMBI leg its group, which opens the jalvedor's groups in a sheet
 * ([onGroupsClick]) whose row puts the leg in that group ([onGroupSelected]).
 */
@Suppress("UNUSED_PARAMETER", "LongParameterList")
fun JalvedorStateMapper.mapLegs(
    jalvedorData: JalvedorData?,
    legVisibilityMode: LegVisibilityMode,
    onLegClick: (LegData) -> Unit,
    onLegRemoveClick: (LegData) -> Unit,
    onLegLockClick: (LegData) -> Unit,
    onEventClick: (LegData) -> Unit,
    onLegDetailClick: (LegData) -> Unit,
    fixedGroup: String,
    onGroupsClick: (SelectionButtonState) -> Unit,
    onGroupSelected: (String, LegData) -> Unit,
): List<JalvedorItem> =
    jalvedorData?.legs.orEmpty().map { leg ->
        val group = when (jalvedorData?.jalvedorType) {
            JalvedorType.LEG_COMBI -> JalvedorLegState.DropDownState.Fix(
                stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_GROUPS_FIX), leg.groupName == fixedGroup,
            ) { onLegLockClick(leg) }
            JalvedorType.GROUP_COMBI -> {
                val groups = jalvedorData.availableGroups.orEmpty().map { name ->
                    SelectionButtonState.Item(
                        groupTitle(name, fixedGroup), RadioButtonState(name == leg.groupName, true), LegDropdownItemClick(onGroupSelected, name, leg),
                    )
                }
                JalvedorLegState.DropDownState.Dropdown(groupTitle(leg.groupName.orEmpty(), fixedGroup)) { onGroupsClick(SelectionButtonState(groups, onClick = {})) }
            }
            else -> null
        }
        JalvedorItem.Leg(mapLeg(leg, onLegRemoveClick, onEventClick, group))
    }

/** A group's name in the app's words: the locked group's title, or the group and its letter. */
private fun JalvedorStateMapper.groupTitle(name: String, fixedGroup: String): String =
    if (name == fixedGroup) stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_GROUPS_FIX)
    else stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_GROUPS_GROUP, name)

private fun JalvedorStateMapper.mapLeg(
    leg: LegData, onRemove: (LegData) -> Unit, onMatch: (LegData) -> Unit, group: JalvedorLegState.DropDownState?,
): JalvedorLegState {
    val odds = leg.selection?.selection?.odds
    val origin = leg.oddsOrigin
    val oddsMode = when {
        odds == null || origin == null || odds == origin -> JalvedorLegState.OddsMode.NONE
        odds > origin -> JalvedorLegState.OddsMode.INCREASED
        else -> JalvedorLegState.OddsMode.DECREASED
    }
    val mode = if (leg.isLive()) {
        JalvedorLegState.LegMode.Live(
            stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_LEG_BADGE_LIVE), "", leg.totalScore, leg.gameTime.orEmpty(), false, "", null,
        )
    } else {
        JalvedorLegState.LegMode.Prematch(null)
    }
    return JalvedorLegState(
        leg.legId?.toString().orEmpty(),
        leg.startDate?.toString("dd.MM. HH:mm").orEmpty(),
        JalvedorLegState.Odds(formatAmount(odds), oddsMode),
        sportIcons.resolveResourceId(leg.selection?.sport?.category ?: leg.selection?.sport?.name.orEmpty()),
        leg.selection?.selection?.name.orEmpty(),
        TextLines(leg.selection?.fixture?.name.orEmpty()),
        listOfNotNull(leg.selection?.market?.name?.let { JalvedorLegState.Caption(null, TextLines(it)) }),
        emptyList(),
        mode,
        group,
        { onRemove(leg) },
        { onMatch(leg) },
    )
}

/**
 * The bonuses section: on the first tab the bonuses on the jalvedor and those that can be added, each row's switch
 * (on while the bonus is chosen) choosing or dropping it and the row opening its detail; on the shop tab the bonuses
 * the client can buy, each with its price in points and its buy button. The title expands the section.
 */
@Suppress("UNUSED_PARAMETER", "LongParameterList")
fun JalvedorStateMapper.mapBonuses(
    jalvedorData: JalvedorData?,
    availableBonuses: List<JalvedorBonus>?,
    isExpanded: Boolean,
    bonusTab: BonusTab,
    onBonusTabClick: (BonusTab) -> Unit,
    onBonusClick: (JalvedorBonus) -> Unit,
    onBonusRemoveClick: (JalvedorBonus) -> Unit,
    onBonusInfoClick: (JalvedorBonus) -> Unit,
    onExpandedChange: (Boolean) -> Unit,
    shopBonuses: List<Shop58BonusesData> = emptyList(),
): JalvedorItem.Bonuses {
    val bonuses = jalvedorData?.bonuses.orEmpty() + availableBonuses.orEmpty()
    val shopRows = shopBonuses.map { item ->
        val bonus = item.shop58BonusesDataResponse
        val buy = ((item.bonusActionState as? JalvedorAction.TypedAction)?.actionType as? BonusAction.BonusButton)?.onClick
        BonusItemState(
            bonus.systemName, bonus.bonusDefinitionId.orEmpty(), melnotro.resources.R.drawable.ic_gift_error, bonus.name.orEmpty(),
            stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_PRICE_LABEL, bonus.price ?: 0),
            item.bonusActionState, null,
        ) { buy?.invoke() }
    }
    return JalvedorItem.Bonuses(
        BonusesState(
            stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_TITLE),
            isExpanded,
            BonusTab.values().map { tab -> Tab(bonusTabTitle(tab), tab == bonusTab) { onBonusTabClick(tab) } },
            if (bonusTab == BonusTab.SHOP) shopRows else bonuses.map { bonus ->
                val chosen = bonus.eligibilityType == EligibilityType.ELIGIBLE_CHOSEN
                val eligible = bonus.eligibilityType == EligibilityType.ELIGIBLE || chosen
                BonusItemState(
                    bonus.bonusId, bonus.bonusDefinitionId.orEmpty(), melnotro.resources.R.drawable.ic_gift_error,
                    bonus.bonusName.orEmpty(), bonus.bonusCategory.orEmpty(),
                    JalvedorAction.TypedAction(
                        BonusToggle(chosen, eligible, EligibleBonusClick(if (chosen) onBonusRemoveClick else onBonusClick, bonus)),
                    ),
                    bonus.eligibilityType,
                ) { onBonusInfoClick(bonus) }
            },
            bonuses.size,
            onExpandedChange,
        ),
    )
}

/** A bonus tab's title: the bonuses to choose from, or the shop. */
private fun JalvedorStateMapper.bonusTabTitle(tab: BonusTab): String =
    stringProvider.getString(
        if (tab == BonusTab.ACTIVE) StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_TAB_AVAILABLE_TITLE
        else StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_TAB_SHOP_TITLE,
    )

/**
 * The combinations section, on the basic or advanced tab (a tab's title chooses it): a row per system k of n of the
 * jalvedor, with its number of combinations, checked when chosen; its checkbox chooses or drops it
 * ([onCombinationGroupClick], the system's index). On the advanced tab a chosen system shows its stake per
 * combination; a typed stake goes to [onStakeChange] with the system's index.
 */
@Suppress("UNUSED_PARAMETER", "LongParameterList")
fun JalvedorStateMapper.mapCombinations(
    jalvedorData: JalvedorData?,
    isExpanded: Boolean,
    combinationsTab: CombinationsTab,
    fractionDigits: FractionDigits,
    combinationSelection: CombinationSelection?,
    onCombinationClick: (Int) -> Unit,
    onCombinationsTabClick: (CombinationsTab) -> Unit,
    onCombinationGroupClick: (Int) -> Unit,
    onCombinationsInfoClick: () -> Unit,
    onStakeChange: (StakeUpdate) -> Unit,
): JalvedorItem.Combinations {
    val systems = jalvedorData?.stake?.combi?.systems.orEmpty()
    val onChange: (StakeChange) -> Unit = { change ->
        onStakeChange(StakeUpdate(change.amount, change.position, change.isSystem, change.amount, null, true))
    }
    return JalvedorItem.Combinations(
        CombinationsState(
            stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_TITLE),
            listOf(
                Tab(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_TAB_BASIC), combinationsTab == CombinationsTab.BASIC) {
                    onCombinationsTabClick(CombinationsTab.BASIC)
                },
                Tab(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_TAB_ADVANCED), combinationsTab == CombinationsTab.ADVANCED) {
                    onCombinationsTabClick(CombinationsTab.ADVANCED)
                },
            ),
            combinationsTab,
            systems.map { system ->
                CombinationsGroup(
                    stringProvider.getString(
                        StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_HEADLINE, system.index, systems.size, system.activeCombinationsCount,
                    ),
                    system.enabled,
                    system.index,
                    system.activeCombinationsCount,
                    jalvedorData?.jalvedorType == JalvedorType.GROUP_COMBI,
                    system.systemStake.stake,
                    system.combinationStake.stake,
                    TextFieldState(formatAmount(system.systemStake.stake), null, SystemStakeChangeHandler(null, system.index - 1, onChange)),
                    TextFieldState(formatAmount(system.combinationStake.stake), null, CombinationStakeChangeHandler(null, system.index - 1, onChange)),
                )
            },
            stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_ADVANCED_COLUMN_GROUP),
            stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_ADVANCED_COLUMN_COMBINATION),
            false,
            isExpanded,
            onCombinationsInfoClick,
            onCombinationGroupClick,
            onStakeChange,
        ),
    )
}

/** The link to the breakdown of the combinations: their names and wins, in a sheet ([onClick]). */
fun JalvedorStateMapper.mapCombinationsSummary(jalvedorData: JalvedorData?, onClick: (BreakdownEvent) -> Unit): JalvedorItem.ClickableText =
    JalvedorItem.ClickableText(
        ClickableTextState(
            stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BREAKDOWN_COMBINATIONS_TRIGGER),
            CombinationsBreakdownClick(onClick, this, jalvedorData?.roster?.combinations.orEmpty()),
        ),
    )

/** The link to the breakdown of a FALC jalvedor. */
@Suppress("UNUSED_PARAMETER")
fun JalvedorStateMapper.mapFalcSummary(jalvedorData: JalvedorData?, onClick: () -> Unit): JalvedorItem.ClickableText =
    JalvedorItem.ClickableText(ClickableTextState(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BREAKDOWN_HEADLINE), onClick))

/** The stake input with its quick stakes and the payment kind picker. */
@Suppress("UNUSED_PARAMETER", "LongParameterList")
fun JalvedorStateMapper.mapStake(
    stake: StakeInput,
    possibleAmount: Double?,
    displaySettings: JalvedorPreferences.Display?,
    paymentKind: PaymentKind,
    onStakeChange: (String) -> Unit,
    onQuickStakeClick: (Double) -> Unit,
    user: UserState.User?,
    onPaymentKindClick: () -> Unit,
    changesHandlingType: ChangesHandlingType,
    isOnline: Boolean,
    onChangesHandlingClick: () -> Unit,
    onDone: () -> Unit,
    optionsExpanded: Boolean,
    onChangesHandlingSelected: (ChangesHandlingType) -> Unit,
): JalvedorItem.Stake =
    JalvedorItem.Stake(
        StakeInputState(
            // The odds-changes selector; open, it lists the three policies to choose from.
            OddValueChanges.State(
                DropdownSelector.State(
                    stringProvider.getString(StringKey.BETSLIPUSERSETTINGS_SECTION_ODDS),
                    oddsChangesTitle(changesHandlingType),
                    onChangesHandlingClick,
                    listOf(ChangesHandlingType.TOLERATE, ChangesHandlingType.UPWARD, ChangesHandlingType.NONE)
                        .filter { optionsExpanded }
                        .map { type -> oddsChangesTitle(type) to { onChangesHandlingSelected(type) } },
                ),
            ),
            // The input draws its first label (paymentTypeLabel) over the amount field, its second over the payment kind.
            stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIALS_STAKETOTAL),
            stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIALS_PAYMENT),
            stringProvider.getString(
                when (paymentKind) {
                    PaymentKind.POINTS -> StringKey.BETSLIPCONTAINER_CONTENT_FINANCIALS_BOTTOMSHEET_LP
                    PaymentKind.UNSUPPORTED -> StringKey.BETSLIPCONTAINER_FOOTER_PAY_UNSUPPORTED
                    else -> StringKey.BETSLIPCONTAINER_CONTENT_FINANCIALS_BOTTOMSHEET_ACCOUNT
                },
            ),
            // The signed-in user's currency; signed out there is none, and the field shows the amount alone.
            CurrencyTextFieldState(stake.value, formatAmount(possibleAmount), user?.currency?.toString().orEmpty(), null, onStakeChange),
            emptyList(),
            isOnline,
            onPaymentKindClick,
            onDone,
        ),
    )

/** The odds-changes policy a handling type stands for, in the app's words. */
private fun JalvedorStateMapper.oddsChangesTitle(type: ChangesHandlingType): String =
    stringProvider.getString(
        when (type) {
            ChangesHandlingType.NONE -> StringKey.BETSLIPCONTAINER_CONTENT_ODDSCHANGES_REJECT
            ChangesHandlingType.UPWARD -> StringKey.BETSLIPCONTAINER_CONTENT_ODDSCHANGES_ACCEPT_UP
            else -> StringKey.BETSLIPCONTAINER_CONTENT_ODDSCHANGES_ACCEPT_ALL
        },
    )

/** The retail switch: the jalvedor is placed in a branch when it is on. */
fun JalvedorStateMapper.mapSwitch(isChecked: Boolean, onSwitchToggle: (Boolean) -> Unit): JalvedorItem.Retail =
    JalvedorItem.Retail(
        RetailState(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_RETAIL_SWITCHER), SwitchState(isChecked, true, onSwitchToggle)),
    )

/** The financial summary: total odds, the amount to pay and the potential win. */
fun JalvedorStateMapper.mapSummary(jalvedorData: JalvedorData?): JalvedorItem.Financials =
    JalvedorItem.Financials(
        FinancialSummary(
            listOf(
                FinancialSummaryRowData(
                    stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIALS_TOTALODDS),
                    formatAmount(jalvedorData?.totalOdds),
                    jalvedorData?.totalOdds != null,
                ),
                FinancialSummaryRowData(
                    stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIALS_TOPAY),
                    formatAmount(jalvedorData?.toPay),
                    true,
                    true,
                ),
                FinancialSummaryRowData(
                    stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIALS_WINGROSS),
                    formatAmount(jalvedorData?.potentialPayoutDetails?.winGross),
                    jalvedorData?.potentialPayoutDetails != null,
                ),
            ),
        ),
    )

/** What the screen shows with no legs. */
fun JalvedorStateMapper.mapEmpty(): EmptyState =
    EmptyState(
        stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_EMPTYBETSLIP_TITLE),
        stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_EMPTYBETSLIP_SUBTITLE),
    )

/**
 * The payment kind sheet: a row a balance of the account or the loyalty points (its title and amount, [kind] marked),
 * a row's choice to [onSelected]; the confirm button keeps [kind] through [onPaymentTypeChanged].
 */
@Suppress("UNUSED_PARAMETER", "LongParameterList")
fun JalvedorStateMapper.mapPaymentKinds(
    jalvedor: JalvedorData?,
    balances: BalancesData?,
    user: UserState,
    kind: PaymentKind,
    onPaymentTypeChanged: (PaymentKind) -> Unit,
    onSelected: (PaymentKind) -> Unit,
): PaymentKindState = PaymentKindState(
    stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIALS_BOTTOMSHEET_HEADING),
    balances?.balances.orEmpty().mapNotNull { balance ->
        val rowKind = balance.key?.name?.let(PaymentTypeMapper::toPaymentKind)?.takeIf { it != PaymentKind.UNSUPPORTED }
            ?: return@mapNotNull null
        PaymentKindState.Row(
            stringProvider.getString(
                if (rowKind == PaymentKind.POINTS) StringKey.BETSLIPCONTAINER_CONTENT_FINANCIALS_BOTTOMSHEET_LP
                else StringKey.BETSLIPCONTAINER_CONTENT_FINANCIALS_BOTTOMSHEET_ACCOUNT,
            ),
            stringProvider.getString(
                StringKey.BETSLIPCONTAINER_CONTENT_FINANCIALS_BOTTOMSHEET_BALANCE,
                listOfNotNull(formatAmount(balance.amount), balance.currencyCode).joinToString(" "),
            ),
            RadioButtonState(rowKind == kind, true),
            PaymentKindSelectedClick(onSelected, rowKind),
        )
    },
    ButtonState(
        stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIALS_BOTTOMSHEET_CONFIRM),
        onClick = PaymentKindChangedClick(onPaymentTypeChanged, kind),
    ),
)

/**
 * The bonus detail sheet: its name, description, kind, expiry, price (a shop's bonus) and conditions, the cancel (or
 * decline) button and the button of the action (activate or buy). For a signed-out user the action button only cancels.
 */
@Suppress("UNUSED_PARAMETER", "LongParameterList")
fun JalvedorStateMapper.createBonusDetailState(
    data: BonusDetailResponse,
    actionType: BonusDetailActionType,
    selectedTab: BonusTab,
    isLoggedIn: Boolean,
    onCancelClick: () -> Unit,
    onActionClicked: () -> Unit,
    onActivateClick: (() -> Unit)?,
): JalvedorUiState {
    val actionTitle = when (actionType) {
        BonusDetailActionType.BUY -> stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_SHOP_BUTTON_BUY)
        else -> stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_ACTIVATION_BUTTON_ACTIVATE)
    }
    return JalvedorUiState.Data(
        data.name.orEmpty(),
        listOfNotNull(
            BonusDetailItem.Description(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_DESCRIPTION_LABEL), data.description),
            data.type?.let { type ->
                val kind = StringKey.values().firstOrNull { it.name == "BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TYPE_${type.name}" }
                BonusDetailItem.KeyValue(
                    stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TYPE_LABEL),
                    kind?.let { stringProvider.getString(it) } ?: type.name,
                )
            },
            data.expires?.let { BonusDetailItem.KeyValue(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_EXPIRES_LABEL), it) },
            data.price?.let { BonusDetailItem.Plain(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_PRICE_LABEL, it)) },
            data.conditions.takeIf { it.isNotEmpty() }?.let { conditions ->
                BonusDetailItem.Requirements(
                    stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TERMS_AND_CONDITIONS_PLACEHOLDER),
                    conditions.map { BonusDetailItem.Requirement(listOfNotNull(it.key, it.operator, it.value.joinToString()).joinToString(" "), it.eligible != false) },
                )
            },
        ),
        ButtonState(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_CANCEL), onClick = onActivateClick ?: onCancelClick),
        ButtonState(actionTitle, onClick = if (isLoggedIn) onActionClicked else onCancelClick),
    )
}
