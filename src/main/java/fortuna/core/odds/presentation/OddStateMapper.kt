/*
 * Turns odds into OddMatrixState grids of OddButtonState cells for the UI. Live markets whose
 * subject is PLAYER get a two-column home/away layout with team headers; other live markets and
 * plain odd lists are grouped by displayRow and split into rows. The capped variants take a single
 * row cut to maxItems instead. Every layout builds its cells through buildOddButtonState, which
 * sets the shown price, the lock flags, the disabled flag, the change direction and the bet
 * params. The locale is read once at construction and used for live odd names and participant
 * names.
 */
package fortuna.core.odds.presentation

import fortuna.core.generated.api.model.LiveMarketRestDtoV4x21x0
import fortuna.core.generated.api.model.LiveOddsRestDtoV4x21x0
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.odds.data.BaseOdd
import fortuna.core.odds.data.LiveEvent
import fortuna.core.odds.data.LiveOdd
import fortuna.core.odds.data.Market
import fortuna.core.odds.data.Odd
import melnotro.icon.ConditionalIconMapper
import melnotro.icon.IconState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.dispatch.StringSupplier
import melnotro.numberformat.NumberFormatter
import odds.ui.state.OddBetParams
import odds.ui.state.OddColumnHeaderState
import odds.ui.state.OddMatrixState

class OddStateMapper(
    private val numberFormat: NumberFormatter,
    getLiveLocale: StringSupplier,
) {
    /**
     * Read once when the mapper is created, so a later change in the supplied locale is not seen
     * by this instance.
     */
    private val locale = getLiveLocale.invoke()

    fun getLiveMatrixState(
        event: LiveEvent,
        market: Market,
        selectedOdds: Set<String> = emptySet(),
        oddsPerRow: Int = 3,
        previousValueVisible: Boolean = false,
        showPreviousValue: Boolean = false,
        teamIconProvider: ConditionalIconMapper,
    ): OddMatrixState =
        if (market.marketSubject == LiveMarketRestDtoV4x21x0.MarketSubject.PLAYER) {
            // Player markets try the paired team layout first. That method falls back to the
            // standard grid if no odd lands in one of the four team groups.
            getLivePlayerMatrixState(
                event = event,
                market = market,
                selectedOdds = selectedOdds,
                oddsPerRow = oddsPerRow,
                previousValueVisible = previousValueVisible,
                showPreviousValue = showPreviousValue,
                teamIconProvider = teamIconProvider,
            )
        } else {
            // The Boolean is wrapped in a constant lambda so that both paths share the
            // selector-based builder.
            buildMatrixState(
                odds = market.odds.orEmpty(),
                selectedOdds = selectedOdds,
                oddsPerRow = oddsPerRow,
                previousValueSelector = { previousValueVisible },
                showPreviousValue = showPreviousValue,
            )
        }

    /**
     * Builds rows of exactly two cells, home on the left and away on the right, with a header for
     * each team column.
     */
    private fun getLivePlayerMatrixState(
        event: LiveEvent,
        market: Market,
        selectedOdds: Set<String>,
        oddsPerRow: Int,
        previousValueVisible: Boolean,
        showPreviousValue: Boolean,
        teamIconProvider: ConditionalIconMapper,
    ): OddMatrixState {
        val playerOdds = mutableListOf<List<OddButtonState>>()
        val header = mutableListOf<OddColumnHeaderState>()

        // Locked odds are dropped, the rest sorted by ascending value and grouped by team, and
        // odds with no team go under HOME_1. Example: HOME_1 at 2.5 and 1.8 and AWAY_1 at 3.0 give
        // the rows [1.8, 3.0] and [2.5, Empty].
        val oddsByTeam =
            market.odds
                ?.filter { odd -> !odd.isLocked }
                ?.sortedWith(
                    Comparator { o1: LiveOdd, o2: LiveOdd ->
                        o1.value.compareTo(o2.value)
                    },
                )
                ?.groupBy { odd ->
                    odd.teamAssociation ?: LiveOddsRestDtoV4x21x0.TeamAssociation.HOME_1
                }
                .orEmpty()

        // Pairs from the first team association come first. A side with no odds still yields rows,
        // with Empty cells in its column.
        if (oddsByTeam.containsKey(LiveOddsRestDtoV4x21x0.TeamAssociation.HOME_1) ||
            oddsByTeam.containsKey(LiveOddsRestDtoV4x21x0.TeamAssociation.AWAY_1)
        ) {
            val odds1 = oddsByTeam[LiveOddsRestDtoV4x21x0.TeamAssociation.HOME_1].orEmpty()
            val odds2 = oddsByTeam[LiveOddsRestDtoV4x21x0.TeamAssociation.AWAY_1].orEmpty()
            // zipPadded pads the shorter list with null, and getOddButtonState turns each null
            // into an Empty placeholder, so the columns stay aligned.
            odds1.zipPadded(odds2).forEach { (firstOdd, secondOdd) ->
                playerOdds.add(
                    listOf(
                        getOddButtonState(
                            firstOdd,
                            selectedOdds,
                            previousValueVisible,
                            showPreviousValue,
                        ),
                        getOddButtonState(
                            odd = secondOdd,
                            selectedOdds = selectedOdds,
                            previousValueVisible = previousValueVisible,
                            showPreviousValue = showPreviousValue,
                        ),
                    ),
                )
            }
        }

        // Rows for the second home/away pair are appended below all rows of the first pair.
        if (oddsByTeam.containsKey(LiveOddsRestDtoV4x21x0.TeamAssociation.HOME_2) ||
            oddsByTeam.containsKey(LiveOddsRestDtoV4x21x0.TeamAssociation.AWAY_2)
        ) {
            val odds1 = oddsByTeam[LiveOddsRestDtoV4x21x0.TeamAssociation.HOME_2].orEmpty()
            val odds2 = oddsByTeam[LiveOddsRestDtoV4x21x0.TeamAssociation.AWAY_2].orEmpty()
            odds1.zipPadded(odds2).forEach { (firstOdd, secondOdd) ->
                playerOdds.add(
                    listOf(
                        getOddButtonState(
                            firstOdd,
                            selectedOdds,
                            previousValueVisible,
                            showPreviousValue,
                        ),
                        getOddButtonState(
                            odd = secondOdd,
                            selectedOdds = selectedOdds,
                            previousValueVisible = previousValueVisible,
                            showPreviousValue = showPreviousValue,
                        ),
                    ),
                )
            }
        }

        // Headers are added only when paired rows exist. A missing participant name becomes an
        // empty string, and a missing icon file name becomes EmptyIcon.
        if (playerOdds.isNotEmpty()) {
            header.add(
                OddColumnHeaderState(
                    event.participantH1?.get(locale).orEmpty(),
                        event.participantH1IconFileName
                            ?.let { teamIconProvider.resolveIconIfEnabled(it) }
                            ?: IconState.EmptyIcon.INSTANCE,
                ),
            )
            header.add(
                OddColumnHeaderState(
                    event.participantA1?.get(locale).orEmpty(),
                        event.participantA1IconFileName
                            ?.let { teamIconProvider.resolveIconIfEnabled(it) }
                            ?: IconState.EmptyIcon.INSTANCE,
                ),
            )
            return OddMatrixState(
                playerOdds.map { it.toImmutableList() }.toImmutableList(),
                header.toImmutableList(),
                null,
            )
        }

        // Reached when no odd fell into any of the four team groups, for example when all are
        // locked. This call passes the unfiltered market odds to the standard layout.
        return buildMatrixState(
            market.odds.orEmpty(),
            selectedOdds,
            oddsPerRow,
            { previousValueVisible },
            showPreviousValue,
        )
    }

    fun getMatrixState(
        odds: List<BaseOdd>,
        selectedOdds: Set<String> = emptySet(),
        oddsPerRow: Int = 3,
        previousValueVisible: Boolean = false,
        showPreviousValue: Boolean = false,
    ): OddMatrixState =
        buildMatrixState(
            odds,
            selectedOdds,
            oddsPerRow,
            { previousValueVisible },
            showPreviousValue,
        )

    /**
     * Odds sharing a displayRow form one group, and groups are emitted in ascending displayRow
     * order through the sorted map.
     */
    private fun buildMatrixState(
        odds: List<BaseOdd>,
        selectedOdds: Set<String>,
        oddsPerRow: Int,
        previousValueSelector: (Double) -> Boolean,
        showPreviousValue: Boolean,
    ): OddMatrixState {
        val oddRows = mutableListOf<List<OddButtonState.Button>>()
        val buttonOdds =
            odds
                .groupBy { odd -> odd.displayRow }
                .toSortedMap()
                .values
                .map { odds ->
                    odds.map { odd ->
                        buildOddButtonState(
                            odd = odd,
                            isSelected = odd.getTipId()?.let { it in selectedOdds } == true,
                            previousValueSelector = previousValueSelector,
                            showPreviousValue = showPreviousValue,
                        )
                    }
                }

        // Each group is split on its own, so odds from different displayRows never share a row.
        buttonOdds.forEach { row -> oddRows.addRowsChunked(row, oddsPerRow) }

        return OddMatrixState(oddRows.map { it.toImmutableList<OddButtonState>() }.toImmutableList())
    }

    private fun buildOddButtonState(
        odd: BaseOdd,
        isSelected: Boolean,
        previousValueSelector: (Double) -> Boolean,
        showPreviousValue: Boolean = false,
        isCompact: Boolean = true,
    ): OddButtonState.Button {
        // A closed odd is shown as 0.0 no matter what its value is.
        val displayedValue = if (odd.isOpen) odd.value else 0.0
        // Prices below 1.01, closed odds included, print no value and show the red lock. The black
        // lock also needs the odd not to be read-only. Example: a closed odd at 2.4 gets odd "",
        // showRedLock true, and betParams value 0.0.
        val showOddPay = displayedValue >= 1.01

        return OddButtonState.Button(
            id = odd.id.orEmpty(),
            name = getOddName(odd),
            odd = if (showOddPay) numberFormat.formatFixed(displayedValue, FractionDigits.TWO, true) else "",
            previousOdd = numberFormat.formatFixed(odd.previousValue, FractionDigits.TWO, true),
            change = getOddChange(odd, previousValueSelector(odd.previousValue)),
            isSelected = isSelected,
            isDisabled = odd.isSupporting || odd.isRelated || odd.isDisabled || odd.readOnly || !odd.isOpen,
            showRedLock = !showOddPay,
            showBlackLock = !showOddPay && !odd.readOnly,
            previousValueVisible = previousValueSelector(odd.previousValue),
            showPreviousValue = showPreviousValue,
            betParams =
                OddBetParams(
                    odd.getTipId().orEmpty(),
                    getOddName(odd),
                    displayedValue,
                    odd.info,
                    odd.marketId.orEmpty(),
                ),
            updateTimestamp = getUpdateTimestamp(odd),
            isTop = odd.isTop,
            isCompact = isCompact,
        )
    }

    /**
     * Live odds are named in the mapper's locale, Odd uses nameOdds, and any other BaseOdd gets an
     * empty name.
     */
    fun getOddName(odd: BaseOdd): String =
        when (odd) {
            is LiveOdd -> odd.getName(locale)
            is Odd -> odd.nameOdds
            else -> null
        }.orEmpty()

    /**
     * Live odds take their direction from state, so previousValueVisible is ignored for them.
     * Other odds compare value with previousValue only when previousValueVisible is true. Example:
     * 1.9 against 1.7 gives INCREASED when visible and UNCHANGED when hidden.
     */
    fun getOddChange(
        odd: BaseOdd,
        previousValueVisible: Boolean,
    ): OddChange =
        if (odd is LiveOdd) {
            // live odds carry their own change direction: 1 = up, 2 = down
            when (odd.state) {
                1 -> OddChange.INCREASED
                2 -> OddChange.DECREASED
                else -> OddChange.UNCHANGED
            }
        } else {
            when {
                previousValueVisible && odd.value > odd.previousValue -> OddChange.INCREASED
                previousValueVisible && odd.value < odd.previousValue -> OddChange.DECREASED
                else -> OddChange.UNCHANGED
            }
        }

    fun getUpdateTimestamp(odd: BaseOdd): Long? =
        if (odd is LiveOdd) {
            odd.updateTimestamp
        } else {
            null
        }

    /**
     * Puts the first maxItems odds, in input order, into one row with no displayRow grouping or
     * chunking. The header string goes into the state's third argument.
     */
    fun getCappedMatrixState(
        odds: List<BaseOdd>,
        selectedOdds: Set<String> = emptySet(),
        maxItems: Int = 5,
        previousValueSelector: (Double) -> Boolean,
        showPreviousValue: Boolean = false,
        isCompact: Boolean = true,
        header: String? = null,
    ): OddMatrixState {
        // Typed as OddButtonState so the list matches the row type that the state expects.
        val oddRows = ArrayList<OddButtonState>()

        val buttonOdds =
            odds
                .take(maxItems)
                .map { odd ->
                    buildOddButtonState(
                        odd = odd,
                        isSelected = odd.getTipId()?.let { it in selectedOdds } == true,
                        previousValueSelector = previousValueSelector,
                        showPreviousValue = showPreviousValue,
                        isCompact = isCompact,
                    )
                }
        oddRows.addAll(buttonOdds)

        return OddMatrixState(persistentListOf(oddRows.toImmutableList()), null, header)
    }

    /**
     * Same single-row layout as getCappedMatrixState, with the selector fixed to a constant
     * Boolean.
     */
    fun getSingleRowMatrixState(
        odds: List<BaseOdd>,
        selectedOdds: Set<String> = emptySet(),
        maxItems: Int = 5,
        previousValueVisible: Boolean = false,
        showPreviousValue: Boolean = false,
        header: String? = null,
    ): OddMatrixState =
        getCappedMatrixState(
            odds = odds,
            selectedOdds = selectedOdds,
            maxItems = maxItems,
            previousValueSelector = { previousValueVisible },
            showPreviousValue = showPreviousValue,
            header = header,
        )

    /**
     * A null odd stands for the missing partner in a padded pair and becomes OddButtonState.Empty.
     */
    private fun getOddButtonState(
        odd: LiveOdd?,
        selectedOdds: Set<String>,
        previousValueVisible: Boolean,
        showPreviousValue: Boolean,
    ): OddButtonState =
        odd?.let {
            buildOddButtonState(
                odd = it,
                isSelected = odd.getTipId()?.let { it in selectedOdds } == true,
                previousValueSelector = { previousValueVisible },
                showPreviousValue = showPreviousValue,
            )
        } ?: OddButtonState.Empty

    /**
     * Splits a group only when it is longer than oddsPerRow. The split then uses rows of 3 or 2
     * whatever oddsPerRow is: 3 when the size divides by 3 or is odd, otherwise 2. With oddsPerRow
     * 3, four odds give [2, 2], five give [3, 2], six give [3, 3] and eight give [2, 2, 2, 2].
     */
    private fun MutableList<List<OddButtonState.Button>>.addRowsChunked(
        definedOdds: List<OddButtonState.Button>,
        oddsPerRow: Int,
    ) {
        if (definedOdds.size > oddsPerRow) {
            if (definedOdds.size % 3 == 0 || definedOdds.size % 2 != 0) {
                addAll(definedOdds.chunked(3))
            } else {
                addAll(definedOdds.chunked(2))
            }
        } else {
            add(definedOdds)
        }
    }

    /**
     * Gives a capacity hint for zipPadded: the real size for collections, otherwise the given
     * default.
     */
    private fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int =
        if (this is Collection<*>) size else default

    // Pairs elements by position, padding the shorter side with nulls
    fun <T> Iterable<T>.zipPadded(other: Iterable<T>): List<Pair<T?, T?>> {
        // Iterators are used so that any Iterable works and each side is walked only once.
        val iterator1 = iterator()
        val iterator2 = other.iterator()
        // Starts with the capacity of the longer side, or 10 for a side that is not a Collection.
        val result =
            ArrayList<Pair<T?, T?>>(
                maxOf(collectionSizeOrDefault(10), other.collectionSizeOrDefault(10)),
            )

        // Pairs elements while both sides have one left. After this loop at most one of the two
        // loops below can add anything.
        while (iterator1.hasNext() && iterator2.hasNext()) {
            result.add(iterator1.next() to iterator2.next())
        }

        // Example: [a, b, c] with [x] gives (a, x), (b, null), (c, null).
        while (iterator1.hasNext()) {
            result.add(iterator1.next() to null)
        }

        // Covers the case where the other side is longer, putting null on the left.
        while (iterator2.hasNext()) {
            result.add(null to iterator2.next())
        }

        return result
    }

    companion object
}
