/*
 * Builds the row lists for the sections of a jalvedor history detail from a BHDetailDto and its
 * BHDetailConfig. buildContent first picks a winning-combination mapping by product, then a roster
 * by jalvedor type, falling back to the configured default roster. A roster whose type string is
 * "rosterErrors" yields a from/to winnings table built from roster errors; any other roster, or
 * none, yields a two-column possible-win list built from roster combinations. buildStakesContent
 * builds the separate stakes breakdown. Header rows carry a true flag and data rows false, and
 * each list becomes immutable together with a translated title and the onClick callback.
 */
package fortuna.feature.jalvedorHistory.presentation.detail;

import fortuna.core.jalvedor.model.jalvedor.BHDetailConfig;
import fortuna.core.jalvedor.model.jalvedor.GroupNames;
import fortuna.core.jalvedor.model.jalvedor.RosterType;
import fortuna.core.jalvedor.model.jalvedor.TicketColumn;
import fortuna.core.jalvedor.model.jalvedor.WinningCombination;
import fortuna.core.jalvedor.model.jalvedor.WinningCombinationType;
import fortuna.core.jalvedorHistory.data.BHDetailDto;
import fortuna.core.jalvedorHistory.data.JalvedorDetailGroupDto;
import fortuna.core.jalvedorHistory.data.JalvedorDetailLegDto;
import fortuna.core.jalvedorHistory.data.JalvedorTypeDto;
import fortuna.core.localisation.domain.StringKey;
import fortuna.core.numberFormat.presentation.FractionDigits;

import melnotro.jalvedor4.BHDetailBreakdown;
import melnotro.jalvedor4.BHDetailPotentialWinning;
import melnotro.jalvedor4.BHDetailPotentialWinningCombination;
import app.dispatch.Localiser;
import kotlinx.collections.immutable.ExtensionsKt;
import melnotro.numberformat.NumberFormatter;
import kotlin.jvm.functions.Function2;
import app.urlresult.NumberConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Turns a jalvedor history detail into the row lists shown in its detail sections. Every amount is
 * rendered as a signed number followed by the translated currency.
 */
public final class JalvedorDetailMapper {

    public static final Companion Companion = new Companion();

    /**
     * Supplies every translated label, including the currency text that formatCurrency appends to
     * each amount.
     */
    public final Localiser stringProvider;
    /**
     * Used only inside formatCurrency to render amounts with an optional sign and fraction digits.
     */
    public final NumberFormatter numberFormatter;

    public JalvedorDetailMapper(Localiser stringProvider, NumberFormatter numberFormatter) {
        this.stringProvider = stringProvider;
        this.numberFormatter = numberFormatter;
    }

    /**
     * Resolution runs in two stages: product to mapping, then type to roster. For example, product
     * SPORTSBOOK_LIVE and type FALC take the live mapping's FALC roster; if the live mapping or
     * its FALC roster is null, the config default is used instead.
     */
    public final JalvedorDetailContent buildContent(BHDetailConfig config, BHDetailDto data, Function2 onClick) {
        RosterType rosterType = resolveRosterType(
            data.getType(),
            resolveWinningCombinationType(config, data.getProduct()),
            config
        );
        // A null roster compares unequal to "rosterErrors", so it always takes the possible-win
        // branch; this is what keeps buildRosterErrorsContent from receiving a null roster.
        return Objects.equals(rosterType != null ? rosterType.getRosterType() : null, "rosterErrors")
            ? buildRosterErrorsContent(data, config, rosterType, onClick)
            : buildPossibleWinContent(data, onClick);
    }

    /**
     * The header row always comes first, followed by one row per roster combination; a null
     * combination list leaves only the header.
     */
    public final JalvedorDetailContent.PotentialWinningCombinationContent buildPossibleWinContent(BHDetailDto dto,
                                                                                                Function2 onClick) {
        ArrayList items = new ArrayList();
        items.add(buildPossibleWinHeader());

        List<BHDetailDto.JalvedorDetailRosterCombinationDto> combinations = dto.getRosterCombinations();
        if (combinations != null) {
            Iterator it = combinations.iterator();
            while (it.hasNext()) {
                BHDetailDto.JalvedorDetailRosterCombinationDto combinationDto =
                    (BHDetailDto.JalvedorDetailRosterCombinationDto) it.next();
                String combinationName = combinationDto.getName();
                if (combinationName == null) {
                    // Null names become an empty string so every row still has a label.
                    combinationName = "";
                }
                BHDetailPotentialWinningCombination combinationRow = new BHDetailPotentialWinningCombination(
                    combinationName,
                    formatCurrency(combinationDto.getAccumulatedWinning(), true, FractionDigits.TWO),
                    false
                );
                items.add(combinationRow);
            }
        }
        return new JalvedorDetailContent.PotentialWinningCombinationContent(
            stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_POSSIBLE_WIN_TITLE),
            ExtensionsKt.toImmutableList(items),
            onClick
        );
    }

    /**
     * Rows are added in a fixed order: an optional header, then at most one leg-combi or
     * group-combi row, since the dto type matches at most one of the two checks, then one row per
     * roster error.
     */
    public final JalvedorDetailContent.PotentialWinningContent buildRosterErrorsContent(BHDetailDto dto,
                                                                                      BHDetailConfig config,
                                                                                      RosterType rosterType,
                                                                                      Function2 onClick) {
        ArrayList items = new ArrayList();
        BHDetailPotentialWinning header = buildRosterHeaderRow(rosterType);
        if (header != null) {
            items.add(header);
        }
        // The leg-combi row needs a configured leg-combi group name and at least one fixed leg;
        // otherwise it is skipped.
        if (dto.getType() == JalvedorTypeDto.LEG_COMBI) {
            GroupNames extraGroupNames = config.getExtraGroupNames();
            if (extraGroupNames != null) {
                String groupName = extraGroupNames.getLegCombi();
                if (groupName != null) {
                    BHDetailPotentialWinning legCombiRow = buildLegCombiRow(groupName, dto);
                    if (legCombiRow != null) {
                        items.add(legCombiRow);
                    }
                }
            }
        }
        // The group-combi row needs a configured group-combi name and a matching group with at
        // least one leg; otherwise it is skipped.
        if (dto.getType() == JalvedorTypeDto.GROUP_COMBI) {
            GroupNames extraGroupNames = config.getExtraGroupNames();
            if (extraGroupNames != null) {
                String groupName = extraGroupNames.getGroupCombi();
                if (groupName != null) {
                    BHDetailPotentialWinning groupCombiRow = buildGroupCombiRow(groupName, dto);
                    if (groupCombiRow != null) {
                        items.add(groupCombiRow);
                    }
                }
            }
        }

        // Needs a non-null roster. buildContent only calls this
        // method after matching a non-null roster.
        String rosterValueKey = resolveValueKey(rosterType);
        // Each error row takes its label from formatRosterErrorLabel and shows its winning range
        // as from and to amounts, each signed with two fraction digits.
        List<BHDetailDto.JalvedorDetailRosterErrorDto> errors = dto.getRosterErrors();
        if (errors != null) {
            Iterator it = errors.iterator();
            while (it.hasNext()) {
                BHDetailDto.JalvedorDetailRosterErrorDto error = (BHDetailDto.JalvedorDetailRosterErrorDto) it.next();
                BHDetailPotentialWinning row = new BHDetailPotentialWinning(
                    formatRosterErrorLabel(rosterValueKey, error),
                    formatCurrency(error.getWinningFrom(), true, FractionDigits.TWO),
                    formatCurrency(error.getWinningTo(), true, FractionDigits.TWO),
                    false
                );
                items.add(row);
            }
        }
        return new JalvedorDetailContent.PotentialWinningContent(
            stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_POSSIBLE_WIN_TITLE),
            ExtensionsKt.toImmutableList(items),
            onClick
        );
    }

    /**
     * A null dto is tolerated: the result then holds only the header row, and the total element
     * count falls back to 0.
     */
    public final JalvedorDetailContent.SystemTicketBreakdownContent buildStakesContent(BHDetailDto dto,
                                                                                      Function2 onClick) {
        ArrayList items = new ArrayList();
        String combinationsLabel = stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS);
        String stakesLabel = stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_STAKES);
        BHDetailBreakdown header = new BHDetailBreakdown(combinationsLabel, stakesLabel, true);
        items.add(header);
        Integer stakesLineTotalElements = dto != null
            ? dto.getStakesLineTotalElements()
            : null;
        int totalLineElements = stakesLineTotalElements != null ? stakesLineTotalElements.intValue() : 0;
        List<BHDetailDto.JalvedorDetailStakeDto> stakes = dto != null
            ? dto.getStakes()
            : null;
        if (stakes != null) {
            Iterator it = stakes.iterator();
            while (it.hasNext()) {
                BHDetailDto.JalvedorDetailStakeDto stake = (BHDetailDto.JalvedorDetailStakeDto) it.next();
                Integer lineSelectedElements = stake.getLineSelectedElements();
                Integer lineNumberOfCombinations = stake.getLineNumberOfCombinations();
                // For example, 3 selected elements out of a total of 5, with 10 combinations,
                // gives the label "3/5 (10x)".
                String lineLabel = lineSelectedElements + "/" + totalLineElements + " (" + lineNumberOfCombinations + "x)";
                BHDetailBreakdown stakeRow = new BHDetailBreakdown(
                    lineLabel,
                    formatCurrency(stake.getStakePerCombination(), true, null),
                    false
                );
                items.add(stakeRow);
            }
        }
        return new JalvedorDetailContent.SystemTicketBreakdownContent(
            stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_TITLE),
            ExtensionsKt.toImmutableList(items),
            onClick
        );
    }

    /**
     * Counts the legs of the first group named groupName and appends that count directly to the
     * name, so "Group" with 3 legs gives "Group3". It returns null when there are no groups, no
     * matching group, or the group has no legs.
     */
    public final BHDetailPotentialWinning buildGroupCombiRow(String groupName, BHDetailDto dto) {
        Object jalvedorDetailGroupDto;
        List<JalvedorDetailGroupDto> groups = dto.getGroups();
        Integer legCount = null;
        if (groups != null) {
            // first group whose name matches the configured group name
            Iterator it = groups.iterator();
            while (true) {
                // Running out of groups without a match leaves the candidate null, which later
                // yields a count of 0.
                if (!it.hasNext()) {
                    jalvedorDetailGroupDto = null;
                    break;
                }
                jalvedorDetailGroupDto = it.next();
                if (Objects.equals(((JalvedorDetailGroupDto) jalvedorDetailGroupDto).getName(), groupName)) {
                    break;
                }
            }
            JalvedorDetailGroupDto group = (JalvedorDetailGroupDto) jalvedorDetailGroupDto;
            if (group != null) {
                List<JalvedorDetailLegDto> legs = group.getLegs();
                legCount = legs != null ? legs.size() : null;
            }
        }

        // Every "no legs" case reaches this point as 0, and a count of 0 or less suppresses the
        // row.
        int selectedLegs = legCount != null ? legCount.intValue() : 0;
        if (selectedLegs <= 0) {
            return null;
        }
        return new BHDetailPotentialWinning(
            groupName + selectedLegs,
            formatCurrency(Double.valueOf(0.0d), true, null),
            formatCurrency(Double.valueOf(0.0d), true, null),
            false
        );
    }

    /**
     * Counts only legs whose fixed flag is exactly Boolean.TRUE, so false and null flags both
     * count as not fixed. For example, four legs flagged true, false, null and true give a count
     * of 2 and a label of groupName + "2".
     */
    public final BHDetailPotentialWinning buildLegCombiRow(String groupName, BHDetailDto dto) {
        List<JalvedorDetailLegDto> legs = dto.getLegs();
        Integer fixedLegCount = null;
        if (legs != null) {
            int fixedCount = 0;
            for (JalvedorDetailLegDto leg : legs) {
                boolean isFixedLeg = Objects.equals(leg.getFixed(), Boolean.TRUE);
                if (isFixedLeg) {
                    fixedCount++;
                }
            }
            fixedLegCount = Integer.valueOf(fixedCount);
        }
        int selectedLegs = fixedLegCount != null ? fixedLegCount.intValue() : 0;
        if (selectedLegs <= 0) {
            return null;
        }
        return new BHDetailPotentialWinning(
            groupName + selectedLegs,
            formatCurrency(Double.valueOf(0.0d), true, null),
            formatCurrency(Double.valueOf(0.0d), true, null),
            false
        );
    }

    /**
     * The key "numOfErrors" selects the error count; any other key, including null, selects the
     * hit count. A missing count prints as 0, so a hit count of 2 gives "2 " followed by the
     * plural hit text.
     */
    public final String formatRosterErrorLabel(String rosterValueKey, BHDetailDto.JalvedorDetailRosterErrorDto error) {
        String countText;
        if (Objects.equals(rosterValueKey, "numOfErrors")) {
            Integer numOfErrors = error.getNumOfErrors();
            countText = formatWinningCountText(rosterValueKey, error.getNumOfErrors());
            return (numOfErrors != null ? numOfErrors.intValue() : 0) + " " + countText;
        }
        Integer numOfHits = error.getNumOfHits();
        countText = formatWinningCountText(rosterValueKey, error.getNumOfHits());
        return (numOfHits != null ? numOfHits.intValue() : 0) + " " + countText;
    }

    /**
     * The count only chooses the plural form of the translated text and is not included in it; a
     * null count is treated as 0 for that choice.
     */
    public final String formatWinningCountText(String rosterValueKey, Integer countValue) {
        return Objects.equals(rosterValueKey, "numOfErrors")
            ? stringProvider.translatePlural(
            StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_WINNING_NUM_ERRORS,
            countValue != null ? countValue.intValue() : 0
        )
            : stringProvider.translatePlural(
                StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_WINNING_NUM_HITS,
                countValue != null ? countValue.intValue() : 0
            );
    }

    /**
     * The header of the possible-win list uses the same right-column label as the hits header in
     * buildRosterHeaderRow.
     */
    public final BHDetailPotentialWinningCombination buildPossibleWinHeader() {
        return new BHDetailPotentialWinningCombination(
            stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_HEADER_RIGHT),
            stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_POSSIBLE_WIN),
            true
        );
    }

    /**
     * Types other than LEG_COMBI, GROUP_COMBI and FALC, a null type, or a null mapping all leave
     * rosterType null at this point.
     */
    public final RosterType resolveRosterType(JalvedorTypeDto type,
                                              WinningCombinationType winningCombinationType,
                                              BHDetailConfig config) {
        RosterType rosterType = null;
        if (type != null) {
            switch (type) {
                case LEG_COMBI:
                    rosterType = winningCombinationType != null ? winningCombinationType.getLegCombi() : null;
                    break;
                case GROUP_COMBI:
                    rosterType = winningCombinationType != null ? winningCombinationType.getGroupCombi() : null;
                    break;
                case FALC:
                    rosterType = winningCombinationType != null ? winningCombinationType.getFalc() : null;
                    break;
                default:
                    break;
            }
        }
        // The configured default roster is used when the jalvedor type is not LEG_COMBI,
        // GROUP_COMBI or FALC. It is also used when the product has no mapping, or the mapping has
        // no roster for this type.
        if (rosterType != null) {
            return rosterType;
        }
        // falls back to the configured default roster
        WinningCombination winningCombinations = config.getWinningCombinations();
        if (winningCombinations != null) {
            // The result is null only when the config has no winning combinations at all, or its
            // default roster is null.
            return winningCombinations.getDefault();
        }
        return null;
    }

    /**
     * The header depends on the value key of the first ticket column: "numOfHits" and
     * "numOfErrors" each get a three-column header that differs only in its first label. Any other
     * key, a missing roster or empty columns give null, and the roster-errors list then has no
     * header. A null first column is tolerated here.
     */
    public final BHDetailPotentialWinning buildRosterHeaderRow(RosterType rosterType) {
        String rosterValueKey = null;
        TicketColumn first;
        if (rosterType != null) {
            List<TicketColumn> ticketColumns = rosterType.getTicketColumns();
            if (ticketColumns != null && !ticketColumns.isEmpty()
                && (first = (TicketColumn) ticketColumns.get(0)) != null) {
                rosterValueKey = first.getValueKey();
            }
        }
        String valueKey = rosterValueKey;
        if (Objects.equals(valueKey, "numOfHits")) {
            return new BHDetailPotentialWinning(
                stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_HEADER_RIGHT),
                stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_COBINATIONS_HEADER_FROM),
                stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_COBINATIONS_HEADER_TO),
                true
            );
        }
        if (Objects.equals(valueKey, "numOfErrors")) {
            return new BHDetailPotentialWinning(
                stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_COMBINATIONS_HEADER_WRONG),
                stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_COBINATIONS_HEADER_FROM),
                stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_COBINATIONS_HEADER_TO),
                true
            );
        }
        return null;
    }

    /**
     * Returns null for a missing or empty column list, and formatRosterErrorLabel then falls back
     * to hit counts. Unlike buildRosterHeaderRow, it dereferences both the roster and the first
     * column without a null check.
     */
    public final String resolveValueKey(RosterType rosterType) {
        List<TicketColumn> ticketColumns = rosterType.getTicketColumns();
        if (ticketColumns == null || ticketColumns.isEmpty()) {
            return null;
        }
        return ((TicketColumn) ticketColumns.get(0)).getValueKey();
    }

    /**
     * The result is the formatted amount, a single space, and then the translated currency text,
     * in that order.
     */
    public final String formatCurrency(Double value, boolean showSign, FractionDigits fractionDigits) {
        String currency = stringProvider.translate(StringKey.CURRENCY);
        String amount = numberFormatter.formatWithSign(
            NumberConverter.doubleOrZero(value),
            showSign,
            fractionDigits
        );
        return amount + " " + currency;
    }

    /**
     * Products other than the three sportsbook kinds, a null product, or a config without winning
     * combinations give null, which sends resolveRosterType to the default roster.
     */
    public final WinningCombinationType resolveWinningCombinationType(BHDetailConfig config,
                                                                      BHDetailDto.JalvedorProductDto product) {
        WinningCombinationType winningCombinationType = null;
        if (product != null) {
            switch (product) {
                case SPORTSBOOK_PREMATCH:
                    WinningCombination winningCombinations = config.getWinningCombinations();
                    winningCombinationType = winningCombinations != null ? winningCombinations.getPrematch() : null;
                    break;
                case SPORTSBOOK_LIVE:
                    WinningCombination winningCombinations2 = config.getWinningCombinations();
                    winningCombinationType = winningCombinations2 != null ? winningCombinations2.getLive() : null;
                    break;
                case SPORTSBOOK_COMBINED:
                    WinningCombination winningCombinations3 = config.getWinningCombinations();
                    winningCombinationType = winningCombinations3 != null ? winningCombinations3.getCombined() : null;
                    break;
                default:
                    break;
            }
        }
        return winningCombinationType;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
