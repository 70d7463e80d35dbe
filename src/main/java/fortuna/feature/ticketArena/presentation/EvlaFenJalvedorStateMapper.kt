/*
 * Turns a Betslip into the UI state of an arena ticket card: an optional user row, the ticket
 * header, an optional copy button and a card click handler. buildEvlaFenState is the entry point.
 * It hands the same Betslip to private builders, which translate keys through Localiser, format
 * odds, money and dates, resolve sport icons and work out the in-progress bar split. The only
 * cached state is the flag setting, which is read lazily from the configuration repository. Click
 * lambdas capture the navigation and analytics controllers and do nothing until the UI calls them.
 */
package fortuna.feature.ticketArena.presentation

import fortuna.core.currency.domain.Currency
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.utils.BHDetailsOrigins
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import fortuna.feature.ticketArena.model.Betslip
import fortuna.feature.ticketArena.model.Country
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import fortuna.feature.evlaFen.presentation.ArenaTicketStatus as TicketStatus
import melnotro.evlafen.NavigationController
import melnotro.evlafen.EvlaFenAnalyticsController
import melnotro.copy.CopyButtonState as EvlaFenCopyState
import melnotro.arena.TicketState as EvlaFenHeaderState
import melnotro.arena.UserTicketsState as EvlaFenState
import melnotro.arena.UserState as EvlaFenUserState
import melnotro.search.model.TopBettor
import melnotro.bitmap.ResourceIdResolver
import app.logging.BrandRepository
import melnotro.buttons.R as ButtonsR
import melnotro.currency.CurrencyFormatter
import melnotro.dateformat.DateFormatter
import melnotro.inspirations.MapInspirationsUseCase as MapTournamentAndBettorInspirations
import app.dispatch.Localiser
import melnotro.numberformat.NumberFormatter
import evlafen.presentation.LabeledValue
import evlafen.presentation.StatePercentages
import evlafen.presentation.JalvedorStateKt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlin.math.round

/**
 * Apart from the lazily cached flag setting, an instance keeps no per-ticket state, so one mapper
 * can build cards for many betslips in turn.
 */
class EvlaFenJalvedorStateMapper(
    private val numberFormat: NumberFormatter,
    private val loadConfiguration: EvlaFenConfigurationRepository,
    private val currencyFormat: CurrencyFormatter,
    private val string: Localiser,
    private val dateTimeFormat: DateFormatter,
    private val sportIconProvider: ResourceIdResolver,
    private val evlaFenNavigationController: NavigationController,
    private val evlaFenAnalyticsController: EvlaFenAnalyticsController,
    private val brandRepository: BrandRepository,
    private val mapInspirations: MapTournamentAndBettorInspirations,
) {
    /**
     * The configuration is loaded on first access, which happens in createUserState only when
     * showUser is true. The value is then kept for the life of this mapper, so later changes to
     * the configuration are not picked up.
     */
    private val isFlagVisible by lazy {
        loadConfiguration.load().shouldShowFlags
    }

    object UnknownThirdLabelException : Exception()

    /**
     * SIMPLE deliberately shares the AKO label. Any type without an entry here gets an empty label
     * from getJalvedorTypeLabel.
     */
    private val jalvedorTypeLabels = mapOf(
        Betslip.JalvedorType.SOLO to StringKey.TICKET_ARENA_JALVEDOR_TYPE_SOLO,
        Betslip.JalvedorType.AKO to StringKey.TICKET_ARENA_JALVEDOR_TYPE_AKO,
        Betslip.JalvedorType.SIMPLE to StringKey.TICKET_ARENA_JALVEDOR_TYPE_AKO,
        Betslip.JalvedorType.EXPERT to StringKey.TICKET_ARENA_JALVEDOR_TYPE_EXPERT,
        Betslip.JalvedorType.GROUP_COMBI to StringKey.TICKET_ARENA_JALVEDOR_TYPE_GROUP_COMBI,
        Betslip.JalvedorType.LEG_COMBI to StringKey.TICKET_ARENA_JALVEDOR_TYPE_LEG_COMBI,
        Betslip.JalvedorType.FALC to StringKey.TICKET_ARENA_JALVEDOR_TYPE_FALC,
        Betslip.JalvedorType.LUCKY_LOSER to StringKey.TICKET_ARENA_JALVEDOR_TYPE_LUCKY_LOSER,
        Betslip.JalvedorType.PROFI to StringKey.TICKET_ARENA_JALVEDOR_TYPE_PROFI,
        Betslip.JalvedorType.GOAL_LINE to StringKey.TICKET_ARENA_JALVEDOR_TYPE_GOAL_LINE,
        Betslip.JalvedorType.TOTALIZER to StringKey.TICKET_ARENA_JALVEDOR_TYPE_TOTALIZER,
        Betslip.JalvedorType.MAXI_LOTTERY to StringKey.TICKET_ARENA_JALVEDOR_TYPE_MAXI_LOTTERY,
    )

    /**
     * Rounds to the nearest multiple of step, and kotlin.math.round sends exact ties to the even
     * integer. Example: value 0.33 with step 0.05 gives 6.6, which rounds to 7 and returns 0.35.
     * Float arithmetic can leave tiny residues in the result.
     */
    private fun roundToStep(value: Float, step: Float): Float = round(value / step) * step

    /**
     * Waiting legs get no share of their own; they only enlarge the total and so shrink the other
     * two shares. Each non-zero share is rounded to a 0.05 step and raised to at least 0.10, so
     * even one leg stays visible. If both shares together exceed 0.90, they are scaled down to
     * about 0.90.
     */
    private fun computeSegmentWeights(
        winnings: Int,
        losings: Int,
        waitings: Int,
    ): StatePercentages {
        val total = winnings + losings + waitings

        // The division only runs when winnings is above zero, so total cannot be zero here. A
        // ticket with no legs yields 0 and 0. Example: 1 winning leg out of 20 gives 0.05, which
        // is raised to 0.10.
        val winRaw = if (winnings > 0) roundToStep(winnings / total.toFloat(), 0.05f) else 0f
        val winWeight = if (winnings > 0) winRaw.coerceAtLeast(0.10f) else 0f

        val loseRaw = if (losings > 0) roundToStep(losings / total.toFloat(), 0.05f) else 0f
        val loseWeight = if (losings > 0) loseRaw.coerceAtLeast(0.10f) else 0f

        val raw = winWeight + loseWeight
        val maxTotalWeight = 0.90f

        // Example: 2 winning and 2 losing legs give 0.5 each. raw is then 1.0, the factor is 0.9,
        // and each share becomes 0.45. The result is rounded again to a 0.05 step after scaling.
        return if (raw > maxTotalWeight) {
            val factor = maxTotalWeight / raw
            StatePercentages(
                roundToStep(winWeight * factor, 0.05f),
                roundToStep(loseWeight * factor, 0.05f),
            )
        } else {
            // Example: 1 winning, 1 losing and 2 waiting legs give 0.25 each. raw is 0.5, which is
            // under the cap, so both shares are returned unchanged.
            StatePercentages(winWeight, loseWeight)
        }
    }

    /**
     * The label is the translated copy text in upper case. The lambda defers to the caller's
     * callback at click time.
     */
    private fun createCopyState(onCopyClicked: () -> Unit): EvlaFenCopyState {
        return EvlaFenCopyState(
            text = string.translate(StringKey.TICKET_ARENA_COPY).uppercase(),
            onCopy = { onCopyClicked() },
        )
    }

    /**
     * showInspirations only sets the hasInspirationPoints flag, and the inspiration text is always
     * built unmasked. In both plural lookups the raw count picks the plural form, and the second
     * value is the text put into the string.
     */
    private fun createTicketHeaderState(
        jalvedor: Betslip,
        visibleLegs: Int,
        showInspirations: Boolean,
    ): EvlaFenHeaderState {
        return EvlaFenHeaderState(
            id = jalvedor.id,
            name = jalvedor.name.value,
            hasInspirationPoints = showInspirations,
            inspirationPoints = string.translatePlural(
                StringKey.TICKET_ARENA_TICKET_INSPIRATIONS,
                jalvedor.inspirations,
                mapInspirations(jalvedor.inspirations, masked = false),
            ),
            opportunities = string.translatePlural(
                StringKey.TICKET_ARENA_OPPORTUNITIES,
                jalvedor.opportunities,
                jalvedor.opportunities,
            ),
            ticketType = getJalvedorTypeLabel(jalvedor.jalvedorType),
            icons = createLegItems(jalvedor, visibleLegs),
            status = createLegProgress(jalvedor),
            stake = createTopStakeItem(jalvedor),
            odd = createTopOddsItem(jalvedor),
            third = createCashoutItem(jalvedor),
        )
    }

    /**
     * Returns null early when showUser is false, so in that case the flag configuration is not
     * loaded and no country mapping runs. Masking of the user's inspiration text follows
     * showInspirations.
     */
    private fun createUserState(
        jalvedor: Betslip,
        showUser: Boolean,
        showInspirations: Boolean,
        origin: EvlaFenOrigin?,
        isUserClickable: Boolean,
    ): EvlaFenUserState? {
        if (!showUser) return null
        // When flags are switched off, 0 is passed instead of a drawable id.
        val countryFlag = if (isFlagVisible) getCountryFlag(jalvedor.country) else 0
        val username = jalvedor.username
        return EvlaFenUserState(
            id = username,
            countryFlag = countryFlag,
            avatarIcon = ButtonsR.drawable.ic_arena_user_avatar,
            userName = username,
            inspirations = string.translatePlural(
                StringKey.TICKET_ARENA_USER_INSPIRATIONS,
                jalvedor.userInspirations,
                mapInspirations(jalvedor.userInspirations, masked = showInspirations),
            ),
            isClickable = isUserClickable,
            onUserClick = {
                if (isUserClickable) {
                    // The profile target is built from the username, the current brand, the mapped
                    // country and the user's inspirations. The other positional arguments are
                    // fixed constants.
                    evlaFenNavigationController.openUserProfile(
                        TopBettor(
                            username,
                            brandRepository.load(),
                            mapCountry(jalvedor.country),
                            0,
                            jalvedor.userInspirations,
                            0,
                            false,
                        ),
                        origin = origin,
                    )
                    // Navigation happens whatever the origin, but the analytics event needs an
                    // origin, so it is sent only when one was supplied.
                    if (origin != null) {
                        evlaFenAnalyticsController.trackUserClicked(origin)
                    }
                }
            },
        )
    }

    /**
     * Odds are always shown with two fraction digits.
     */
    private fun formatOdds(odds: Double) = numberFormat.formatFixed(odds, FractionDigits.TWO, true)

    private fun formatAmount(winningAmt: Double, currency: Currency) =
        currencyFormat.formatCurrencyAmount(
            winningAmt,
            currency,
            FractionDigits.TWO,
            true,
        )

    private fun getJalvedorTypeLabel(jalvedorType: Betslip.JalvedorType): String =
        jalvedorTypeLabels[jalvedorType]?.let { key -> string.translate(key).uppercase() } ?: ""

    /**
     * The label is the translated top-odds title, and the value is the Betslip's odds passed
     * through formatOdds.
     */
    private fun createTopOddsItem(jalvedor: Betslip): LabeledValue =
        LabeledValue(
            string.translate(StringKey.TICKET_ARENA_TOP_ODDS_TITLE),
            formatOdds(jalvedor.odds),
        )

    private fun createLegItems(
        jalvedor: Betslip,
        visibleLegs: Int,
    ): ImmutableList<ArenaIcon> {
        // Each sport is shown once, in the order of the legs
        val whole = jalvedor.legs.mapNotNull { it.sport }.distinct()

        // visibleLegs limits distinct sports, not legs, and legs with no sport have already been
        // dropped. A negative visibleLegs makes take throw IllegalArgumentException.
        val previewLegs = whole.take(visibleLegs)

        val items: List<ArenaIcon> = previewLegs.map {
            ArenaIcon.SportIcon(sportIconProvider.resolveResourceId(it))
        }

        // Example: sports football, football, tennis, hockey and basketball with visibleLegs 3
        // leave 4 distinct sports. That gives three sport icons plus the plus icon. With exactly 3
        // distinct sports, no plus icon is added.
        return if (whole.size > visibleLegs) {
            (items + ArenaIcon.HelperIcon(ButtonsR.drawable.ic_arena_icon_plus)).toImmutableList()
        } else {
            items.toImmutableList()
        }
    }

    /**
     * The stake is formatted in the Betslip's own currency with two fraction digits.
     */
    private fun createTopStakeItem(jalvedor: Betslip): LabeledValue =
        LabeledValue(
            string.translate(StringKey.TICKET_ARENA_TOP_STAKE_TITLE),
            formatAmount(jalvedor.stake, jalvedor.currency),
        )

    /**
     * This when has no else branch, so adding a Day value stops compilation until its key is added
     * here.
     */
    private fun getPlayingUntilKey(day: Betslip.PlayingTime.Until.Day): StringKey =
        when (day) {
            Betslip.PlayingTime.Until.Day.MONDAY -> StringKey.TICKET_ARENA_PLAYING_UNTIL_MONDAY
            Betslip.PlayingTime.Until.Day.TUESDAY -> StringKey.TICKET_ARENA_PLAYING_UNTIL_TUESDAY
            Betslip.PlayingTime.Until.Day.WEDNESDAY -> StringKey.TICKET_ARENA_PLAYING_UNTIL_WEDNESDAY
            Betslip.PlayingTime.Until.Day.THURSDAY -> StringKey.TICKET_ARENA_PLAYING_UNTIL_THURSDAY
            Betslip.PlayingTime.Until.Day.FRIDAY -> StringKey.TICKET_ARENA_PLAYING_UNTIL_FRIDAY
            Betslip.PlayingTime.Until.Day.SATURDAY -> StringKey.TICKET_ARENA_PLAYING_UNTIL_SATURDAY
            Betslip.PlayingTime.Until.Day.SUNDAY -> StringKey.TICKET_ARENA_PLAYING_UNTIL_SUNDAY
        }

    /**
     * Used as an expression with no else branch, so a new PlayingTime subtype needs a branch here
     * before the code compiles. Only StartingAt is formatted as a date, and every other case is a
     * fixed translated phrase.
     */
    private fun formatPlayingTime(time: Betslip.PlayingTime): String =
        when (time) {
            is Betslip.PlayingTime.StartingAt -> dateTimeFormat.formatDate(time.date)
            is Betslip.PlayingTime.Today -> string.translate(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_TODAY)
            is Betslip.PlayingTime.Tomorrow -> string.translate(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_TOMORROW)
            is Betslip.PlayingTime.Until -> string.translate(getPlayingUntilKey(time.day))
            is Betslip.PlayingTime.Within1Hour -> string.translate(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_IN_ONE_HOUR)
            is Betslip.PlayingTime.Within3Hours -> string.translate(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_IN_THREE_HOURS)
        }

    /**
     * An unsettled Betslip shows when it plays instead of an amount. Once settled, it shows the
     * payout in its currency.
     */
    private fun formatPayout(jalvedor: Betslip): String =
        if (JalvedorStateKt.isUnsettled(jalvedor)) {
            formatPlayingTime(jalvedor.playingTime)
        } else {
            formatAmount(jalvedor.payout, jalvedor.currency)
        }

    /**
     * The label comes from the status alone and the value from formatPayout alone. So, for
     * example, an unsettled Betslip pairs the label chosen for its status with playing-time text.
     */
    private fun createCashoutItem(jalvedor: Betslip): LabeledValue {
        // This when is exhaustive over JalvedorStatus, so a new status must get a label here.
        val label = when (jalvedor.status) {
            is Betslip.JalvedorStatus.LosingStatus -> {
                // A losing jalvedor with a non-zero payout is labelled as a possible cashout. With
                // a zero payout it gets the plain cashout title.
                val isPossibleCashout = jalvedor.payout != 0.0
                if (isPossibleCashout) {
                    string.translate(StringKey.TICKET_ARENA_TOP_POSSIBLE_CASHOUT_TITLE)
                } else {
                    string.translate(StringKey.TICKET_ARENA_TOP_CASHOUT_TITLE)
                }
            }

            is Betslip.JalvedorStatus.EarlyCashedOutStatus -> string.translate(StringKey.TICKET_ARENA_TOP_CASHOUT_TITLE)
            is Betslip.JalvedorStatus.InProgressStatus -> string.translate(StringKey.TICKET_ARENA_FILTER_JALVEDOR_LAST_LEG_START_TIME)
            is Betslip.JalvedorStatus.PaidOutStatus -> string.translate(StringKey.TICKET_ARENA_TOP_CASHOUT_TITLE)
            is Betslip.JalvedorStatus.UnknownStatus -> string.translate(StringKey.TICKET_ARENA_TOP_CASHOUT_TITLE)
            is Betslip.JalvedorStatus.WinningStatus -> string.translate(StringKey.TICKET_ARENA_TOP_CASHOUT_TITLE)
        }

        return LabeledValue(
            label,
            formatPayout(jalvedor),
        )
    }

    /**
     * Lost, Won, EarlyCashedOut and Unknown map directly. Of the six statuses handled in
     * createCashoutItem, InProgressStatus and PaidOutStatus fall to the else branch. There the bar
     * is split by counting leg results.
     */
    private fun createLegProgress(jalvedor: Betslip): TicketStatus {
        return when (jalvedor.status) {
            is Betslip.JalvedorStatus.LosingStatus -> TicketStatus.Lost
            is Betslip.JalvedorStatus.WinningStatus -> TicketStatus.Won
            is Betslip.JalvedorStatus.EarlyCashedOutStatus -> TicketStatus.EarlyCashedOut
            is Betslip.JalvedorStatus.UnknownStatus -> TicketStatus.Unknown
            else -> {
                // Each leg is counted by its result. Waiting legs only dilute the other two shares
                // in computeSegmentWeights.
                val winnings = jalvedor.legs.count { it.result == Betslip.LegResult.WINNING }
                val losings = jalvedor.legs.count { it.result == Betslip.LegResult.LOSING }
                val waitings = jalvedor.legs.count { it.result == Betslip.LegResult.WAITING }
                val perc = computeSegmentWeights(winnings, losings, waitings)
                // Only the winning and losing fractions are passed on. The rest of the bar is what
                // remains after both.
                TicketStatus.InProgress(
                    winningProgress = perc.winning,
                    losingProgress = perc.losing,
                )
            }
        }
    }

    /**
     * Used to build the TopBettor for the profile screen. It is exhaustive like getCountryFlag
     * below, so a new country must be added to both.
     */
    private fun mapCountry(country: Betslip.Country): Country = when (country) {
        Betslip.Country.CROATIA -> Country.HR
        Betslip.Country.CZECHIA -> Country.CZ
        Betslip.Country.POLAND -> Country.PL
        Betslip.Country.ROMANIA -> Country.RO
        Betslip.Country.SLOVAKIA -> Country.SK
    }

    /**
     * Picks the flag drawable for the user row. It is only called when isFlagVisible is true.
     */
    private fun getCountryFlag(country: Betslip.Country): Int = when (country) {
        Betslip.Country.CROATIA -> ButtonsR.drawable.ic_hr_flag
        Betslip.Country.CZECHIA -> ButtonsR.drawable.ic_cz_flag
        Betslip.Country.POLAND -> ButtonsR.drawable.ic_pl_flag
        Betslip.Country.ROMANIA -> ButtonsR.drawable.ic_ro_flag
        Betslip.Country.SLOVAKIA -> ButtonsR.drawable.ic_sk_flag
    }

    /**
     * The single public entry point. visibleLegs defaults to three distinct sports.
     * createCopyState always runs, and its result is dropped unless showCopy is true. The card
     * click opens the detail screen, with isStatic set to the opposite of showUser.
     */
    fun buildEvlaFenState(
        jalvedor: Betslip,
        showUser: Boolean,
        showCopy: Boolean,
        visibleLegs: Int = 3,
        origin: EvlaFenOrigin? = null,
        showTicketInspirations: Boolean = true,
        showUserInspirations: Boolean = true,
        isClickable: Boolean = true,
        onCopyClicked: () -> Unit = {},
    ) = EvlaFenState(
        user = createUserState(
            jalvedor = jalvedor,
            showUser = showUser,
            showInspirations = showUserInspirations,
            origin = origin,
            isUserClickable = isClickable,
        )?.takeIf { showUser },
        ticket = createTicketHeaderState(
            jalvedor = jalvedor,
            visibleLegs = visibleLegs,
            showInspirations = showTicketInspirations,
        ),
        copy = createCopyState(
            onCopyClicked = onCopyClicked,
        ).takeIf { showCopy },
        onClick = {
            evlaFenNavigationController.openJalvedorDetail(
                jalvedorName = jalvedor.name.value,
                jalvedorId = jalvedor.id,
                isStatic = !showUser,
                bhDetailsOrigins = BHDetailsOrigins.TA,
            )
        },
    )

    companion object
}
