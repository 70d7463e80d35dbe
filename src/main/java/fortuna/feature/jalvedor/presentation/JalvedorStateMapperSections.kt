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
import melnotro.jalvedor.ui.BonusItem2
import melnotro.jalvedor.ui.BonusesState
import fortuna.core.jalvedor.model.jalvedor.EligibilityType
import fortuna.core.jalvedor.ui.BonusItem2.BonusToggle
import fortuna.core.jalvedor.ui.BonusItem2 as BonusItem2Action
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
): HeaderState =
    HeaderState(
        !jalvedorData?.legs.isNullOrEmpty(),
        null,
        legVisibilityMode,
        listOf(
            ButtonState(
                stringProvider.getString(StringKey.BETSLIPCONTAINER_HEADER_TITLE), cz.pelvalin.fortuna.cz.R.drawable.ic_chevron_down,
                onClick = onLegsVisibilityToggle,
            ),
            ButtonState(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_DELETE), onClick = onClearClick),
            ButtonState(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_SHARE), onClick = onShareClick),
            ButtonState(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_LIVESCORE), onClick = onMiniScoreboardClick),
            ButtonState(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_CANCEL), onClick = onCloseClick),
            ButtonState("", onClick = onSettingsClick),
        ),
    )

/** One row per leg, in the jalvedor's order; the visibility mode only changes how the screen draws them. */
@Suppress("UNUSED_PARAMETER", "LongParameterList")
fun JalvedorStateMapper.mapLegs(
    jalvedorData: JalvedorData?,
    legVisibilityMode: LegVisibilityMode,
    onLegClick: (LegData) -> Unit,
    onLegRemoveClick: (LegData) -> Unit,
    onLegLockClick: (LegData) -> Unit,
    onEventClick: (LegData) -> Unit,
    onLegDetailClick: (LegData) -> Unit,
): List<JalvedorItem> =
    jalvedorData?.legs.orEmpty().map { leg -> JalvedorItem.Leg(mapLeg(leg, onLegRemoveClick, onEventClick)) }

private fun JalvedorStateMapper.mapLeg(leg: LegData, onRemove: (LegData) -> Unit, onMatch: (LegData) -> Unit): JalvedorLegState {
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
        null,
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
        val buy = ((item.bonusActionState as? JalvedorAction.TypedAction)?.actionType as? BonusItem2Action.BonusButton)?.onClick
        BonusItem2(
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
                BonusItem2(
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

/** The combinations section, on the basic or advanced tab. */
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
): JalvedorItem.Combinations =
    JalvedorItem.Combinations(
        CombinationsState(
            stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_TITLE),
            listOf(
                stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_TAB_BASIC),
                stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_TAB_ADVANCED),
            ),
            combinationsTab,
            jalvedorData?.groups?.keys?.toList().orEmpty(),
            stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_STAKES),
            stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_POSSIBLE_WIN),
            combinationsTab == CombinationsTab.ADVANCED,
            isExpanded,
            onCombinationsInfoClick,
            onCombinationClick,
            onCombinationGroupClick,
        ),
    )

/** The link to the breakdown of the combinations. */
@Suppress("UNUSED_PARAMETER")
fun JalvedorStateMapper.mapCombinationsSummary(jalvedorData: JalvedorData?, onClick: () -> Unit): JalvedorItem.ClickableText =
    JalvedorItem.ClickableText(
        ClickableTextState(stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BREAKDOWN_COMBINATIONS_TRIGGER), onClick),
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
