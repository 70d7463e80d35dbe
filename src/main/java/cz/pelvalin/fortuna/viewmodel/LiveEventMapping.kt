package cz.pelvalin.fortuna.viewmodel

import app.analytics.PairMatcher
import app.dispatch.Localiser
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.odds.presentation.OddStateMapper
import fortuna.support.SupportingOddsFilter
import melnotro.icon.ConditionalIconMapper
import melnotro.progress.ProgressStatsContract

/*
 * The Kotlin face of LiveEventMapperKt (decompiled to Java): the view models call these by name,
 * with named arguments, which Java members do not take.
 */

/**
 * The events grouped by competition name, in order of first appearance; enableSmartOdds picks the
 * smart-odds card layout of the matches.
 */
fun groupEventsByCompetition(
    events: List<LiveEventTreeItem>,
    stringProvider: Localiser,
    sport: String,
    locale: String,
    jalvedor: TicketData?,
    oddSelectionPending: PairMatcher,
    oddStateMapper: OddStateMapper,
    teamIconProvider: ConditionalIconMapper,
    marketHelper: SupportingOddsFilter,
    sportProgressProvider: ProgressStatsContract,
    enableSmartOdds: Boolean,
): List<LiveEventState.Competition> = LiveEventMapperKt.groupEventsByCompetition(
    events, stringProvider, sport, locale, jalvedor, oddSelectionPending, oddStateMapper, teamIconProvider,
    marketHelper, sportProgressProvider, enableSmartOdds
)

/** The text with its stars replaced by the favourite symbol. */
@JvmName("replaceStarWithSymbolOf")
fun replaceStarWithSymbol(text: String): String = LiveEventMapperKt.replaceStarWithSymbol(text)

/** This text with its stars replaced by the favourite symbol. */
fun String.replaceStarWithSymbol(): String = LiveEventMapperKt.replaceStarWithSymbol(this)
