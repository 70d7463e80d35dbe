/*
 * Builds display rows from a most-bet response. For each fixture, in input order, it takes the
 * first market whose fixture id equals the fixture's id. It then takes the first outcome of that
 * market whose id is listed among the response's most-bet outcome ids. A fixture lacking either
 * yields no row, so each fixture gives at most one. A row combines the shortened outcome id, the
 * sport icon resolved from the response's single sport, participants from mapParticipants, the
 * formatted start time, a one-button odd matrix from mapOutcome and the jalvedor's selected flag.
 */
package melnotro.mostbet;

import fortuna.core.jalvedor.domain.JalvedorRepository;
import fortuna.core.odds.presentation.OddButtonState;
import fortuna.core.offer.data.model.FixtureDto;
import fortuna.core.offer.data.model.MarketDto;
import fortuna.core.offer.data.model.MostBetMatchesDto;
import fortuna.core.offer.data.model.OutcomeDto;
import fortuna.core.offer.data.model.ParticipantDto;
import fortuna.core.offer.data.model.SportDto;

import melnotro.bitmap.ResourceIdResolver;
import melnotro.dateformat.DateFormatter;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import melnotro.icon.ConditionalIconMapper;
import melnotro.mostbet2.MostBetMatch;
import melnotro.mostbet2.MostBetMatchCompetitor;
import odds.ui.state.OddBetParams;
import odds.ui.state.OddMatrixState;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;

/**
 * Turns a most-bet response into display rows. The jalvedor is read while mapping, so a row's
 * selected flags stay as they were then until the list is mapped again.
 */
public final class MostBetMapper {
    public final DateFormatter dateTimeFormat;
    public final ConditionalIconMapper teamIconProvider;
    public final ResourceIdResolver sportIconProvider;
    public final JalvedorRepository jalvedor;

    /**
     * Each dependency goes through Kotlin's null check, so passing null throws at construction
     * instead of failing later during mapping.
     */
    public MostBetMapper(
            DateFormatter dateTimeFormat,
            ConditionalIconMapper teamIconProvider,
            ResourceIdResolver sportIconProvider,
            JalvedorRepository jalvedor
    ) {
        Intrinsics.checkNotNullParameter(dateTimeFormat, "dateTimeFormat");
        Intrinsics.checkNotNullParameter(teamIconProvider, "teamIconProvider");
        Intrinsics.checkNotNullParameter(sportIconProvider, "sportIconProvider");
        Intrinsics.checkNotNullParameter(jalvedor, "jalvedor");
        this.dateTimeFormat = dateTimeFormat;
        this.teamIconProvider = teamIconProvider;
        this.sportIconProvider = sportIconProvider;
        this.jalvedor = jalvedor;
    }

    /**
     * Returns a new mutable list. A null fixture list gives an empty list, and rows keep the order
     * of the fixtures they came from.
     */
    public final List<MostBetMatch> mapMatches(MostBetMatchesDto mostBetMatches) {
        Intrinsics.checkNotNullParameter(mostBetMatches, "dto");
        List<MostBetMatch> arrayList = new ArrayList<>();
        List<FixtureDto> fixturesDto = mostBetMatches.getFixturesDto();
        if (fixturesDto != null) {
            for (FixtureDto fixtureDto : fixturesDto) {
                // Markets are scanned from the start for each fixture, so with duplicates the
                // earliest market for that fixture wins. Intrinsics.areEqual counts two nulls as
                // equal, so a null fixture id matches a market whose fixture id is also null.
                List<MarketDto> marketsDto = mostBetMatches.getMarketsDto();
                MarketDto marketDto = null;
                if (marketsDto != null) {
                    Iterator<MarketDto> iterator = marketsDto.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            MarketDto next = iterator.next();
                            if (Intrinsics.areEqual(next.getFixtureId(), fixtureDto.getId())) {
                                marketDto = next;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                MarketDto marketDto2 = marketDto;
                // No market for this fixture, or a market with a null outcome list, drops the
                // fixture without a row.
                if (marketDto2 != null) {
                    List<OutcomeDto> outcomes = marketDto2.getOutcomes();
                    if (outcomes != null) {
                        // first outcome of the market that is one of the most bet outcomes
                        OutcomeDto outcomeDto = null;
                        for (OutcomeDto candidate : outcomes) {
                            // The most-bet id list is looked up for each candidate. When it is
                            // null, no outcome qualifies and every fixture is skipped.
                            List<String> mostBetOutComes = mostBetMatches.getMostBetOutComes();
                            if (mostBetOutComes != null
                                    && CollectionsKt.contains(mostBetOutComes, candidate.getId())) {
                                outcomeDto = candidate;
                                break;
                            }
                        }
                        // A market with no most-bet outcome produces no row.
                        if (outcomeDto != null) {
                            String id = outcomeDto.getId();
                            // A null outcome id gives an empty string here rather than dropping
                            // the match.
                            // The tip id is the outcome id without its first character, the ticket kind's letter.
                            String take = id != null ? StringsKt.drop(id, 1) : null;
                            // For example, an outcome id "A42" becomes "42", and a one-character
                            // id becomes empty just like a null one.
                            if (take == null) {
                                take = "";
                            }
                            // The sport comes from the response, not the fixture, so every row in
                            // one call shares the same icon resource. A missing sport or icon is
                            // resolved from an empty string.
                            SportDto sportDto = mostBetMatches.getSportDto();
                            String sportIcon = sportDto != null ? sportDto.getIcon() : null;
                            if (sportIcon == null) {
                                sportIcon = "";
                            }
                            int sportIconResource = sportIconProvider.resolveResourceId(sportIcon);
                            List<MostBetMatchCompetitor> participants = mapParticipants(fixtureDto.getParticipants());
                            // mapParticipants returns null only for a null participant list, which
                            // becomes an empty list so the row never holds null.
                            if (participants == null) {
                                participants = CollectionsKt.emptyList();
                            }
                            // The start value is wrapped in a Joda DateTime before formatting, so
                            // its type must be one that Joda's DateTime constructor accepts; if
                            // the value is null, Joda uses the current time.
                            String startTime = dateTimeFormat.formatRelative(
                                    new DateTime(
                                            fixtureDto.getStartDatetime()
                                    )
                            );
                            // The market info is passed through into the button's bet parameters;
                            // see mapOutcome.
                            OddMatrixState odds = mapOutcome(
                                    outcomeDto,
                                    marketDto2.getInfo()
                            );
                            String selectedId = outcomeDto.getId();
                            String selectedOddId = selectedId != null ? StringsKt.drop(selectedId, 1) : null;
                            // Uses the same shortened id that mapOutcome checks, so the row flag
                            // and the button flag agree unless the jalvedor changes between the
                            // two calls.
                            boolean oddSelected = this.jalvedor.isOddSelected(
                                    selectedOddId == null ? "" : selectedOddId);
                            arrayList.add(
                                    new MostBetMatch(take,
                                            sportIconResource,
                                            startTime,
                                            participants,
                                            odds,
                                            oddSelected));
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Sorts by participant type with Kotlin's stable sort, so participants of the same type keep
     * their input order. A null list returns null, and a null name becomes an empty string.
     */
    public final List<MostBetMatchCompetitor> mapParticipants(
            List<ParticipantDto> list
    ) {
        List<ParticipantDto> sortedParticipants = list != null ? CollectionsKt.sortedWith(
                list,
                new ParticipantTypeComparator()
        ) : null;
        if (sortedParticipants != null) {
            // For a list, collectionSizeOrDefault returns its size, so the output is sized
            // exactly.
            List<MostBetMatchCompetitor> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedParticipants, 10));
            for (ParticipantDto participantDto : sortedParticipants) {
                String name = participantDto.getName();
                String icon = participantDto.getIcon();
                arrayList.add(
                        new MostBetMatchCompetitor(name == null ? "" : name,
                                // mask 2: the second argument takes its default value
                                ConditionalIconMapper.resolveIconIfEnabled$default(teamIconProvider, icon, null, 2, null)
                        )
                );
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Builds a matrix holding one row with one button for this outcome. The shortened outcome id
     * serves as button id, selection key and bet id, and null strings become empty. The odds
     * appear twice: as display text from Double.toString, so 2.5 shows "2.5" and null stays null,
     * and as a number in the bet parameters.
     */
    public final OddMatrixState mapOutcome(OutcomeDto outcomeDto, String marketInfo) {
        String id = outcomeDto.getId();
        String selectedId = id != null ? StringsKt.drop(id, 1) : null;
        if (selectedId == null) {
            selectedId = "";
        }
        boolean oddSelected = this.jalvedor.isOddSelected(selectedId);
        String id2 = outcomeDto.getId();
        String oddId = id2 != null ? StringsKt.drop(id2, 1) : null;
        if (oddId == null) {
            oddId = "";
        }
        String longName = outcomeDto.getLongName();
        String name = longName == null ? "" : longName;
        Double odds = outcomeDto.getOdds();
        String oddsText = odds != null ? odds.toString() : null;
        String info = marketInfo == null ? "" : marketInfo;
        String id3 = outcomeDto.getId();
        String betId = id3 != null ? StringsKt.drop(id3, 1) : null;
        if (betId == null) {
            betId = "";
        }
        String betLongName = outcomeDto.getLongName();
        String betName = betLongName == null ? "" : betLongName;
        Double betOdds = outcomeDto.getOdds();
        // Null odds become 0.0 here, while the display text built above stays null.
        double oddsValue = betOdds != null ? betOdds.doubleValue() : 0.0;
        String marketId = outcomeDto.getMarketId();
        String betMarketId = marketId == null ? "" : marketId;
        // The bet parameters carry the market info and the outcome's own market id, each
        // defaulting to empty when null.
        OddBetParams betParams = new OddBetParams(betId, betName, oddsValue, info, betMarketId);
        List oddItems = kotlin.collections.CollectionsKt.listOf(
                new OddButtonState.Button(
                        oddId,
                        name,
                        oddsText,
                        null,
                        null,
                        oddSelected,
                        false,
                        false,
                        false,
                        false,
                        false,
                        betParams,
                        null,
                        false,
                        false));
        // The matrix is a persistent list holding a single immutable row made from the one-button
        // list.
        return new OddMatrixState(
                kotlinx.collections.immutable.ExtensionsKt.persistentListOf(new kotlinx.collections.immutable.ImmutableList[]{kotlinx.collections.immutable.ExtensionsKt.toImmutableList(oddItems)}),
                null,
                null,
                6,
                null);
    }
}
