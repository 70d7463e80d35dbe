/*
 * Turns live event tree items into UI state for the live listing. groupEventsByCompetition buckets
 * the items by competition name in the given locale and hands each one to mapLiveEvent.
 * mapLiveEvent builds a LiveMatchState with both participants, match info, a progress fraction and
 * one odd matrix per card market. parseTeamInfo and scoreForTeam split delimited info and score
 * strings into per-side values. Odd selection comes from two sources, the current ticket and the
 * pending-selection matcher, and the caller's locale picks the text out of every per-locale map.
 */
package cz.pelvalin.fortuna.viewmodel;

import cz.pelvalin.fortuna.ExtensionsKt;
import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;

import fortuna.core.jalvedor.data.TicketData;
import fortuna.core.localisation.domain.StringKey;
import fortuna.core.odds.data.LiveOdd;
import fortuna.core.odds.data.Market;
import fortuna.core.odds.presentation.OddButtonState;
import fortuna.core.odds.presentation.OddStateMapper;
import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketKind;

import melnotro.icon.ConditionalIconMapper;
import melnotro.icon.IconState;
import melnotro.live.LiveMatchState;
import melnotro.live.MatchInfoState;
import melnotro.live.ParticipantState;
import app.dispatch.Localiser;
import fortuna.support.SupportingOddsFilter;
import odds.ui.state.OddBetParams;
import odds.ui.state.OddMatrixState;
import melnotro.progress.ProgressStatsContract;
import app.analytics.PairMatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Holds only static functions, and every collaborator arrives as a parameter, so calls share no
 * state.
 */
public abstract class LiveEventMapperKt {
    // Splits the " | "-separated info plus the actual value into "home:away" pairs and picks one side.
    public static final kotlinx.collections.immutable.ImmutableList parseTeamInfo(String info, String actual, boolean isHome) {
        String[] separators = {" | "};
        List parts = info != null ? StringsKt.split(info, separators, false, 0) : null;
        // A null info yields no parts, so only the actual value, if present, is split below.
        if (parts == null) {
            parts = kotlin.collections.CollectionsKt.emptyList();
        }
        // The actual value is appended last, so it becomes the final element of the returned list.
        Iterable entries = (Iterable) CollectionsKt.plus((Collection) parts, (Iterable) kotlin.collections.CollectionsKt.listOfNotNull(actual));
        Collection splitEntries = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            splitEntries.add(StringsKt.split((String) entryIterator.next(), new String[]{":"}, false, 0));
        }
        Collection values = new ArrayList();
        Iterator splitIterator = splitEntries.iterator();
        while (splitIterator.hasNext()) {
            // Index 0 is the home side and index 1 the away side, and entries without that index
            // are dropped. An entry with no ':' keeps only index 0, so it appears for home and not
            // for away. Example: info "1:0 | 2:1" with actual "3:2" gives ["1","2","3"] for home
            // and ["0","1","2"] for away.
            String value = (String) CollectionsKt.getOrNull((List) splitIterator.next(), !isHome ? 1 : 0);
            if (value != null) {
                values.add(value);
            }
        }
        return kotlinx.collections.immutable.ExtensionsKt.toImmutableList(values);
    }

    /**
     * Splits on " : " including the spaces and takes the first part for the first team, otherwise
     * the second. A null score or a missing part gives "". Example: "2 : 1" gives "2" and "1",
     * while "2:1" gives "2:1" for the first team and "" for the second.
     */
    public static final String scoreForTeam(String score, boolean isFirst) {
        List parts;
        String teamScore;
        if (score != null && (parts = StringsKt.split(score, new String[]{" : "}, false, 0)) != null) {
            teamScore = (String) CollectionsKt.getOrNull(parts, !isFirst ? 1 : 0);
        } else {
            teamScore = null;
        }
        return teamScore == null ? "" : teamScore;
    }

    /**
     * Groups the items by competition name in the given locale and maps each item with
     * mapLiveEvent, passing every collaborator through unchanged. ticketData is the only object
     * parameter not checked for null.
     */
    public static final List<LiveEventState.Competition> groupEventsByCompetition(List<LiveEventTreeItem> list, Localiser localiser, String sportId, String locale, TicketData ticketData, PairMatcher oddSelectionPending, OddStateMapper oddStateMapper, ConditionalIconMapper teamIconProvider, SupportingOddsFilter marketHelper, ProgressStatsContract sportProgressProvider, boolean cardVariant) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(localiser, "string");
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(oddSelectionPending, "oddSelectionPending");
        Intrinsics.checkNotNullParameter(oddStateMapper, "oddStateMapper");
        Intrinsics.checkNotNullParameter(teamIconProvider, "teamIconProvider");
        Intrinsics.checkNotNullParameter(marketHelper, "marketHelper");
        Intrinsics.checkNotNullParameter(sportProgressProvider, "sportProgressProvider");
        ArrayList<LiveEventTreeItem> items = new ArrayList();
        items.addAll(list);
        // The LinkedHashMap keeps competitions in the order their first event appears. A null
        // competition name is a valid key and becomes "" in the result.
        LinkedHashMap groups = new LinkedHashMap();
        Iterator itemIterator = items.iterator();
        while (itemIterator.hasNext()) {
            Object next = itemIterator.next();
            String competitionName = ((LiveEventTreeItem) next).getCompetitionName(locale);
            Object group = groups.get(competitionName);
            if (group == null) {
                group = new ArrayList();
                groups.put(competitionName, group);
            }
            ((List) group).add(next);
        }
        ArrayList competitions = new ArrayList(groups.size());
        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            String competitionName = (String) entry.getKey();
            List events = (List) entry.getValue();
            StringBuilder sb = new StringBuilder();
            sb.append(sportId);
            // The competition id is the sport id followed by the id of the group's first event,
            // e.g. sport "S" and first event "E7" give "SE7". first() cannot fail here because
            // every group was created holding one item.
            sb.append(((LiveEventTreeItem) CollectionsKt.first(events)).getId());
            Iterable iterable = events;
            ArrayList eventStates = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator eventIterator = iterable.iterator();
            while (eventIterator.hasNext()) {
                eventStates.add(mapLiveEvent(localiser, (LiveEventTreeItem) eventIterator.next(), ticketData, locale, oddSelectionPending, oddStateMapper, teamIconProvider, marketHelper, sportProgressProvider, cardVariant));
            }
            competitions.add(new LiveEventState.Competition(sb.toString(), sportId, competitionName == null ? "" : competitionName, kotlinx.collections.immutable.ExtensionsKt.toImmutableList(eventStates)));
        }
        return competitions;
    }

    /**
     * Replaces every "#star#" token with the star character; matching is case-sensitive.
     */
    public static final String replaceStarWithSymbol(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        return kotlin.text.StringsKt.replace(text, "#star#", "☆", false);
    }

    /**
     * Builds one LiveMatchState from a live event: odd matrices per card market with selection
     * marks, both participants with name, icon, score, red cards and info column, plus match info
     * and a progress fraction. marketHelper.updateMarketSupport receives the card markets before
     * any matrix is built.
     */
    public static final LiveMatchState mapLiveEvent(Localiser localiser, LiveEventTreeItem match, TicketData ticketData, String liveLocale, PairMatcher oddSelectionPending, OddStateMapper oddStateMapper, ConditionalIconMapper teamIconProvider, SupportingOddsFilter marketHelper, ProgressStatsContract sportProgressProvider, boolean cardVariant) {
        Intrinsics.checkNotNullParameter(localiser, "string");
        Intrinsics.checkNotNullParameter(match, "match");
        Intrinsics.checkNotNullParameter(liveLocale, "liveLocale");
        Intrinsics.checkNotNullParameter(oddSelectionPending, "oddSelectionPending");
        Intrinsics.checkNotNullParameter(oddStateMapper, "oddStateMapper");
        Intrinsics.checkNotNullParameter(teamIconProvider, "teamIconProvider");
        Intrinsics.checkNotNullParameter(marketHelper, "marketHelper");
        Intrinsics.checkNotNullParameter(sportProgressProvider, "sportProgressProvider");
        Long marketsCount = match.getMarketsCount();
        String otherMarketsLabel;
        if (marketsCount != null) {
            long longValue = marketsCount.longValue();
            // Shows how many markets exist beyond the one on the card: a count of 5 gives "+4",
            // while 1 or a missing count gives "".
            if (longValue > 1) {
                otherMarketsLabel = "+" + (longValue - 1);
            } else {
                otherMarketsLabel = "";
            }
        } else {
            otherMarketsLabel = "";
        }
        List<Market> marketsForCard = match.getMarketsForCard(cardVariant);
        List markets = marketsForCard == null ? kotlin.collections.CollectionsKt.emptyList() : marketsForCard;
        Market firstMarket;
        String eventId;
        if (marketsForCard != null && (firstMarket = CollectionsKt.firstOrNull(marketsForCard)) != null) {
            eventId = firstMarket.getEventId();
        } else {
            eventId = null;
        }
        // A missing market list is passed as an empty list and a missing event id as "".
        marketHelper.updateMarketSupport(markets, eventId == null ? "" : eventId, TicketKind.LIVE);
        Long totalMarkets = match.getMarketsCount();
        // The long count is narrowed to int, and only its sign is used below. A positive count
        // selects the "others" label; zero or a missing count selects the "empty" label and sets
        // both no-market flags.
        int marketCount = totalMarkets != null ? (int) totalMarkets.longValue() : 0;
        // Placeholder matrix with a single button, used when there are no markets to show
        kotlinx.collections.immutable.PersistentList[] rows = new kotlinx.collections.immutable.PersistentList[1];
        OddButtonState[] oddButtonStates = new OddButtonState[1];
        String placeholderLabel = marketCount > 0 ? localiser.translate(StringKey.LIVE_EVENT_MARKET_OTHERS) : localiser.translate(StringKey.LIVE_EVENT_MARKET_EMPTY);
        boolean noMarkets1 = marketCount <= 0;
        boolean noMarkets2 = marketCount <= 0;
        // This placeholder reaches the result only when the card market list is null. An empty
        // list instead produces an empty matrix list.
        oddButtonStates[0] = new OddButtonState.Button("-1", placeholderLabel, null, null, null, false, noMarkets1, false, noMarkets2, false, false, new OddBetParams(null, null, 0.0d, null, null, 31, null), null, false, false);
        rows[0] = kotlinx.collections.immutable.ExtensionsKt.persistentListOf(oddButtonStates);
        kotlinx.collections.immutable.PersistentList placeholderRows = kotlinx.collections.immutable.ExtensionsKt.persistentListOf(rows);
        OddMatrixState placeholderState = new OddMatrixState(placeholderRows, null, null);
        ArrayList matrixStates;
        if (marketsForCard != null) {
            matrixStates = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(marketsForCard, 10));
            // Each card market yields exactly one matrix, so matrixStates lines up index for index
            // with marketsForCard.
            for (Market market : marketsForCard) {
                List<LiveOdd> odds = market.getOdds();
                LiveOdd firstOdd;
                int displayCount;
                // The first odd's display count decides how many odds of the market are shown,
                // e.g. five odds with a display count of 3 show the first three. With no odds the
                // count is 0 and nothing is taken.
                if (odds != null && (firstOdd = CollectionsKt.firstOrNull(odds)) != null) {
                    displayCount = firstOdd.getDisplayCount();
                } else {
                    displayCount = 0;
                }
                List<LiveOdd> allOdds = market.getOdds();
                List shownOdds = allOdds != null ? CollectionsKt.take(allOdds, displayCount) : null;
                OddMatrixState matrixState = null;
                if (shownOdds != null) {
                    ArrayList selectedOdds = new ArrayList();
                    for (Object item : shownOdds) {
                        LiveOdd liveOdd = (LiveOdd) item;
                        String tipId = liveOdd.getTipId();
                        boolean selected;
                        if (tipId != null) {
                            Ticket ticket;
                            // An odd counts as selected when its tip id is in the current ticket
                            // or the pending matcher accepts its info and tip id. Odds without a
                            // tip id are never selected.
                            boolean inTicket = ticketData != null && (ticket = ticketData.getTicket()) != null && ticket.hasSelectedOdd(tipId);
                            selected = inTicket || oddSelectionPending.matches(liveOdd.getInfo(), liveOdd.getTipId());
                        } else {
                            selected = false;
                        }
                        if (selected) {
                            selectedOdds.add(item);
                        }
                    }
                    Collection selectedTipIds = new ArrayList();
                    Iterator selectedIterator = selectedOdds.iterator();
                    while (selectedIterator.hasNext()) {
                        String selectedTipId = ((LiveOdd) selectedIterator.next()).getTipId();
                        if (selectedTipId != null) {
                            selectedTipIds.add(selectedTipId);
                        }
                    }
                    // Only the tip ids of selected odds reach the matrix mapper, deduplicated into
                    // a set.
                    Set tipIdSet = CollectionsKt.toSet(selectedTipIds);
                    Map<String, String> subNames = market.getSubNames();
                    // Requests a single-row matrix with 3 as a fixed argument and the market
                    // sub-name in the live locale. The sub-name is null when the market has none
                    // for that locale.
                    matrixState = oddStateMapper.getSingleRowMatrixState(shownOdds, tipIdSet, 3, false, false, subNames != null ? subNames.get(liveLocale) : null);
                }
                // A market with no odd list, or one the mapper returned no matrix for, gets the
                // same one-button fallback as the placeholder, so it still fills its slot.
                if (matrixState == null) {
                    kotlinx.collections.immutable.PersistentList[] fallbackRows = new kotlinx.collections.immutable.PersistentList[1];
                    OddButtonState[] fallbackButtonStates = new OddButtonState[1];
                    String fallbackLabel = marketCount > 0 ? localiser.translate(StringKey.LIVE_EVENT_MARKET_OTHERS) : localiser.translate(StringKey.LIVE_EVENT_MARKET_EMPTY);
                    boolean noMarkets3 = marketCount <= 0;
                    boolean noMarkets4 = marketCount <= 0;
                    fallbackButtonStates[0] = new OddButtonState.Button("-1", fallbackLabel, null, null, null, false, noMarkets3, false, noMarkets4, false, false, new OddBetParams(null, null, 0.0d, null, null, 31, null), null, false, false);
                    fallbackRows[0] = kotlinx.collections.immutable.ExtensionsKt.persistentListOf(fallbackButtonStates);
                    kotlinx.collections.immutable.PersistentList fallbackMatrix = kotlinx.collections.immutable.ExtensionsKt.persistentListOf(fallbackRows);
                    matrixState = new OddMatrixState(fallbackMatrix, null, null);
                }
                matrixStates.add(matrixState);
            }
        } else {
            matrixStates = null;
        }
        Map<String, String> info = match.getInfo();
        String infoText = info != null ? info.get(liveLocale) : null;
        Map<String, String> actual = match.getActual();
        String actualText = actual != null ? actual.get(liveLocale) : null;
        Map<String, String> gameTime = match.getGameTime();
        String gameTimeText;
        // Game time in the live locale is preferred. The fallback takes the first value in the
        // map's iteration order and ends at "" when the map is missing or empty. This text feeds
        // only the progress calculation.
        if (gameTime == null || (gameTimeText = gameTime.get(liveLocale)) == null) {
            // Fall back to the game time of any locale
            Map<String, String> anyGameTime = match.getGameTime();
            Collection<String> gameTimes;
            if (anyGameTime != null && (gameTimes = anyGameTime.values()) != null) {
                gameTimeText = CollectionsKt.firstOrNull(gameTimes);
            } else {
                gameTimeText = null;
            }
            if (gameTimeText == null) {
                gameTimeText = "";
            }
        }
        String id = match.getId();
        String sportId = match.getSportId();
        Boolean mirrorReflex = match.getMirrorReflex();
        // A null or false mirror flag both count as not mirrored.
        boolean notMirrored = !Intrinsics.areEqual(mirrorReflex, Boolean.TRUE);
        String liveLabel = localiser.translate(StringKey.LIVE_LABEL);
        int favouriteIcon = match.isFavorite() ? R.drawable.ic_favourite_on : R.drawable.ic_favourite_off;
        Boolean stream = match.getStream();
        boolean hasStream = stream != null ? stream.booleanValue() : false;
        String participantH1 = match.getParticipantH1(liveLocale);
        String homeName = participantH1 == null ? "" : participantH1;
        // The generic team drawable is passed to the icon mapper for both sides.
        IconState homeIcon = teamIconProvider.resolveIconIfEnabled(match.getParticipantH1IconFileName(), R.drawable.ic_team_generic);
        String homeScore = scoreForTeam(match.getScore(), true);
        Map<String, Integer> scoreboard = match.getScoreboard();
        Integer homeRedCardsValue;
        int homeRedCards;
        // Red cards come from the scoreboard under "team1RedCards" for home and "team2RedCards"
        // for away, defaulting to 0.
        if (scoreboard != null && (homeRedCardsValue = scoreboard.get("team1RedCards")) != null) {
            homeRedCards = homeRedCardsValue;
        } else {
            homeRedCards = 0;
        }
        // Both sides parse the same info and actual texts; only the picked index differs.
        kotlinx.collections.immutable.ImmutableList homeInfo = parseTeamInfo(infoText, actualText, true);
        ParticipantState homeParticipant = new ParticipantState(homeName, homeIcon, homeScore, homeRedCards, homeInfo);
        String participantA1 = match.getParticipantA1(liveLocale);
        String awayName = participantA1 == null ? "" : participantA1;
        IconState awayIcon = teamIconProvider.resolveIconIfEnabled(match.getParticipantA1IconFileName(), R.drawable.ic_team_generic);
        String awayScore = scoreForTeam(match.getScore(), false);
        Map<String, Integer> awayScoreboard = match.getScoreboard();
        Integer awayRedCardsValue;
        int awayRedCards;
        if (awayScoreboard != null && (awayRedCardsValue = awayScoreboard.get("team2RedCards")) != null) {
            awayRedCards = awayRedCardsValue;
        } else {
            awayRedCards = 0;
        }
        kotlinx.collections.immutable.ImmutableList awayInfo = parseTeamInfo(infoText, actualText, false);
        ParticipantState awayParticipant = new ParticipantState(awayName, awayIcon, awayScore, awayRedCards, awayInfo);
        Map<String, String> matchInfoMap = match.getInfo();
        String matchInfoText = matchInfoMap != null ? matchInfoMap.get(liveLocale) : null;
        Map<String, String> matchActualMap = match.getActual();
        String matchActualText = matchActualMap != null ? matchActualMap.get(liveLocale) : null;
        Map<String, String> matchGameTime = match.getGameTime();
        String localGameTime;
        String plainGameTime;
        // Unlike gameTimeText, the displayed game time has no any-locale fallback. It is the
        // live-locale value converted from HTML to plain text, or null.
        if (matchGameTime != null && (localGameTime = matchGameTime.get(liveLocale)) != null) {
            plainGameTime = ExtensionsKt.htmlToPlainText(localGameTime);
        } else {
            plainGameTime = null;
        }
        MatchInfoState matchInfo = new MatchInfoState(matchInfoText, matchActualText, plainGameTime);
        Number progressValue = sportProgressProvider.calculateProgress(match.getSportId(), gameTimeText);
        // The provider's number is truncated to an int and read as a percentage, e.g. 75 or 75.9
        // gives 0.75. A null result leaves progress null.
        Float progress = progressValue != null ? Float.valueOf(progressValue.intValue() / 100.0F) : null;
        // The placeholder replaces the matrices only when the card market list was null.
        List oddMatrices = matrixStates == null ? kotlin.collections.CollectionsKt.listOf(placeholderState) : matrixStates;
        return new LiveMatchState(id, sportId, notMirrored, liveLabel, favouriteIcon, hasStream, homeParticipant, awayParticipant, matchInfo, otherMarketsLabel, progress, oddMatrices);
    }
}
