/*
 * Builds a Ticket from JalvedorData by walking its top-level fields and handing each nested part
 * to a small converter: legs to toTicketItem, groups to GroupInfo with their own legs, roster
 * combinations and errors to toCombination and toWinInfo, and stake entries to toBetInfo. toTicket
 * is the entry point and only delegates to buildTicket. Nested values are reached through chains
 * of null checks, and a missing link usually gives null, though some numbers fall back to 0, 0.0
 * or false. The brand loaded once in the constructor is the only shared state. Its language picks
 * localized names from name maps, and its name is part of each fixture code.
 */
package app.home;

import fortuna.core.jalvedor.data.TerminalChannel;
import fortuna.core.jalvedor.model.jalvedor.JalvedorData;
import fortuna.core.jalvedor.model.jalvedor.JalvedorPlacementData;
import fortuna.core.jalvedor.model.jalvedor.JalvedorPotentialPayoutDetails;
import fortuna.core.jalvedor.model.jalvedor.JalvedorRoster;
import fortuna.core.jalvedor.model.jalvedor.JalvedorStake;
import fortuna.core.jalvedor.model.jalvedor.JalvedorType;
import fortuna.core.jalvedor.model.jalvedor.CombiRosterData;
import fortuna.core.jalvedor.model.jalvedor.CombiStakeData;
import fortuna.core.jalvedor.model.jalvedor.CombinationResult;
import fortuna.core.jalvedor.model.jalvedor.ErrorRosterData;
import fortuna.core.jalvedor.model.jalvedor.FixtureData;
import fortuna.core.jalvedor.model.jalvedor.GroupData;
import fortuna.core.jalvedor.model.jalvedor.HandlingFeeData;
import fortuna.core.jalvedor.model.jalvedor.LegData;
import fortuna.core.jalvedor.model.jalvedor.LegSelection;
import fortuna.core.jalvedor.model.jalvedor.MarketData;
import fortuna.core.jalvedor.model.jalvedor.MarketState;
import fortuna.core.jalvedor.model.jalvedor.PaymentType;
import fortuna.core.jalvedor.model.jalvedor.Product;
import fortuna.core.jalvedor.model.jalvedor.SelectionData;
import fortuna.core.jalvedor.model.jalvedor.SportData;
import fortuna.core.jalvedor.model.jalvedor.TerminalData;
import fortuna.core.jalvedor.model.jalvedor.TournamentData;
import fortuna.core.brand.model.Brand;
import fortuna.core.ticket.data.BetInfo;
import fortuna.core.ticket.data.BetOption;
import fortuna.core.ticket.data.Combination;
import fortuna.core.ticket.data.CurrencyCode;
import fortuna.core.ticket.data.GroupInfo;
import fortuna.core.ticket.data.PaymentKind;
import fortuna.core.ticket.data.Result;
import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketItem;
import fortuna.core.ticket.data.TicketKind;
import fortuna.core.ticket.data.TicketMode;
import fortuna.core.ticket.data.TicketSource;
import fortuna.core.ticket.data.WinInfo;

import app.jalvedor.JalvedorKt;
import app.logging.BrandProvider;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

/**
 * Maps jalvedor data into ticket objects. Localized names are chosen by the language of the brand
 * that the constructor loads.
 */
public final class JalvedorDataTicketMapper {
    /**
     * Loaded once at construction and read by toTicketItem for every leg. getLanguage() is the key
     * into every localized name map, and name() goes into fixture codes.
     */
    public final Brand brand;

    /**
     * The provider is called only here, so a mapper keeps the brand it was created with for all
     * later conversions.
     */
    public JalvedorDataTicketMapper(BrandProvider brandProvider) {
        this.brand = brandProvider.loadBrand();
    }

    /**
     * Same result as calling buildTicket directly.
     */
    public final Ticket toTicket(JalvedorData jalvedorData) {
        return buildTicket(jalvedorData);
    }

    /**
     * Each missing number becomes zero and a missing calculated flag becomes false, so a BetInfo
     * is always built even from an empty entry.
     */
    public final BetInfo toBetInfo(CombiStakeData data) {
        return new BetInfo(data.getStakePerCombination() != null ? data.getStakePerCombination().doubleValue(): 0.0,
            data.getStakePerLine() != null ? data.getStakePerLine().doubleValue(): 0.0,
            data.getNumOfValidLines() != null ? data.getNumOfValidLines().intValue(): 0,
            data.getCalculated() != null ? data.getCalculated().booleanValue(): false);
    }

    /**
     * Name, stake, odd and winning are passed through unchanged, and only the result is converted.
     * A null result stays null instead of reaching toResult, where a null switch argument would
     * throw NullPointerException.
     */
    public final Combination toCombination(CombiRosterData data) {
        return new Combination(data.getName(),
            data.getStake(),
            data.getOdd(),
            data.getWinning(),
            data.getCombinationResult() != null ? toResult(data.getCombinationResult()): null);
    }

    /**
     * ACCOUNT and CASH both give CREDIT, and any other type not listed gives UNSUPPORTED rather
     * than an error. A null argument throws NullPointerException, so buildTicket checks for null
     * before calling this.
     */
    public final PaymentKind toPaymentKind(PaymentType paymentType) {
        switch (paymentType) {
            case ACCOUNT:
                return PaymentKind.CREDIT;
            case CASH:
                return PaymentKind.CREDIT;
            case LOYALTY_POINTS:
                return PaymentKind.POINTS;
            default:
                return PaymentKind.UNSUPPORTED;
        }
    }

    /**
     * Maps the three known results one to one: LOSING becomes NON_WINNING and UNKNOWN becomes
     * UNRESOLVED. Any other constant throws, so adding a value to CombinationResult requires a new
     * case here.
     */
    public final Result toResult(CombinationResult combinationResult) {
        switch (combinationResult) {
            case WINNING:
                return Result.WINNING;
            case LOSING:
                return Result.NON_WINNING;
            case UNKNOWN:
                return Result.UNRESOLVED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Each list field is mapped element by element and kept null when its source is null, so an
     * absent list and an empty list remain distinct on the Ticket.
     */
    public final Ticket buildTicket(JalvedorData jalvedorData) {
        // Every ticket is built as COMBINED. Per-leg kinds are set separately on each TicketItem.
        TicketKind ticketKind = TicketKind.COMBINED;
        JalvedorType jalvedorType = jalvedorData.getJalvedorType();
        // The current mode and the list of available modes both go through toTicketMode, so a type
        // it does not handle makes the whole build throw.
        TicketMode ticketMode = jalvedorType != null ? toTicketMode(jalvedorType): null;
        List<JalvedorType> availableJalvedorTypes = jalvedorData.getAvailableJalvedorTypes();
        ArrayList<TicketMode> ticketModes;
        if (availableJalvedorTypes != null) {
            // The second argument is only a fallback capacity for inputs that are not collections.
            // For a List, the list's size is used.
            ticketModes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(availableJalvedorTypes, 10));
            for (JalvedorType type : availableJalvedorTypes) {
                ticketModes.add(toTicketMode(type));
            }
        } else {
            ticketModes = null;
        }
        List<String> availableGroups = jalvedorData.getAvailableGroups();
        List<LegData> legs = jalvedorData.getLegs();
        ArrayList<TicketItem> ticketItems;
        if (legs != null) {
            ticketItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(legs, 10));
            for (LegData leg : legs) {
                // Top-level legs get a null group name, so their item group comes only from the
                // leg itself.
                ticketItems.add(toTicketItem(leg, null));
            }
        } else {
            ticketItems = null;
        }
        Map<String, GroupData> groups = jalvedorData.getGroups();
        ArrayList<GroupInfo> groupInfos;
        if (groups != null) {
            groupInfos = new ArrayList<>(groups.size());
            for (Map.Entry<String, GroupData> entry : groups.entrySet()) {
                String key = entry.getKey();
                GroupData value = entry.getValue();
                // Missing placed odds become 0.0. Group order follows the map's own iteration
                // order.
                double oddsPlaced = value.getOddsPlaced() != null ? value.getOddsPlaced().doubleValue(): 0.0;
                List<LegData> groupLegs = value.getLegs();
                ArrayList<TicketItem> groupItems;
                if (groupLegs != null) {
                    groupItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupLegs, 10));
                    for (LegData leg : groupLegs) {
                        // The map key is passed as the fallback group name, so a leg without its
                        // own group name is still labeled with the group it sits in.
                        groupItems.add(toTicketItem(leg, key));
                    }
                } else {
                    groupItems = null;
                }
                groupInfos.add(new GroupInfo(key, oddsPlaced, groupItems));
            }
        } else {
            groupInfos = null;
        }
        JalvedorRoster roster = jalvedorData.getRoster();
        List<CombiRosterData> rosterCombinations;
        ArrayList<Combination> combinations;
        // Combinations are built only when both the roster and its list exist. Otherwise the field
        // is null, not an empty list.
        if (roster != null && (rosterCombinations = roster.getCombinations()) != null) {
            combinations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rosterCombinations, 10));
            for (CombiRosterData rosterData : rosterCombinations) {
                combinations.add(toCombination(rosterData));
            }
        } else {
            combinations = null;
        }
        JalvedorPlacementData placementDetails = jalvedorData.getPlacementDetails();
        PaymentType paymentType;
        PaymentKind paymentKind;
        // With no placement details or no payment type, the payment kind stays null instead of
        // becoming UNSUPPORTED.
        if (placementDetails != null && (paymentType = placementDetails.getPaymentType()) != null) {
            paymentKind = toPaymentKind(paymentType);
        } else {
            paymentKind = null;
        }
        Double totalOdds = jalvedorData.getTotalOdds();
        Double toPay = jalvedorData.getToPay();
        JalvedorPlacementData paidDetails = jalvedorData.getPlacementDetails();
        Double paid;
        // Falls back to the amount to pay when no paid amount was recorded. Example: paid null and
        // toPay 10.0 gives paid 10.0. When both are missing, paid is null.
        if (paidDetails == null || (paid = paidDetails.getPaid()) == null) {
            paid = jalvedorData.getToPay();
        }
        JalvedorPlacementData feeDetails = jalvedorData.getPlacementDetails();
        HandlingFeeData handlingFee;
        Double handlingFeeValue;
        // This block and the next both read the handling fee's amount, and the one after it reads
        // the fee rate. Each is null when placement details or the fee are missing.
        if (feeDetails != null && (handlingFee = feeDetails.getHandlingFee()) != null) {
            handlingFeeValue = handlingFee.getAmount();
        } else {
            handlingFeeValue = null;
        }
        JalvedorPlacementData feeAmountDetails = jalvedorData.getPlacementDetails();
        HandlingFeeData handlingFeeForAmount;
        Double handlingFeeAmount;
        if (feeAmountDetails != null && (handlingFeeForAmount = feeAmountDetails.getHandlingFee()) != null) {
            handlingFeeAmount = handlingFeeForAmount.getAmount();
        } else {
            handlingFeeAmount = null;
        }
        JalvedorPlacementData feeRateDetails = jalvedorData.getPlacementDetails();
        HandlingFeeData handlingFeeForRate;
        Double feeRate;
        // Null rate when placement details or the handling fee are absent, the same as the two
        // amount fields above.
        if (feeRateDetails != null && (handlingFeeForRate = feeRateDetails.getHandlingFee()) != null) {
            feeRate = handlingFeeForRate.getFeeRate();
        } else {
            feeRate = null;
        }
        JalvedorPotentialPayoutDetails potentialPayoutDetails = jalvedorData.getPotentialPayoutDetails();
        // Only a missing payout-details object gives 0.0. When the object exists, its gross win is
        // taken as returned.
        Double winGross = potentialPayoutDetails != null ? potentialPayoutDetails.getWinGross() : 0.0;
        JalvedorPlacementData loyaltyDetails = jalvedorData.getPlacementDetails();
        int pointsPaid = 0;
        Double loyaltyPointsValue;
        int loyaltyPoints;
        if (loyaltyDetails != null && (loyaltyPointsValue = loyaltyDetails.getLoyaltyPoints()) != null) {
            // Loyalty points are rounded to the nearest int, so 12.6 becomes 13. Missing details
            // or points give 0, never null.
            loyaltyPoints = kotlin.math.MathKt.roundToInt(loyaltyPointsValue);
        } else {
            loyaltyPoints = 0;
        }
        JalvedorPlacementData pointsDetails = jalvedorData.getPlacementDetails();
        if (pointsDetails != null) {
            Double pointsPaidValue = pointsDetails.getPointsPaid();
            if (pointsPaidValue != null) {
                pointsPaid = kotlin.math.MathKt.roundToInt(pointsPaidValue);
            }
        }
        // Points paid are rounded the same way and are always a number, defaulting to 0.
        Integer spentLoyaltyPoints = pointsPaid;
        JalvedorStake stake = jalvedorData.getStake();
        List<CombiStakeData> combiStakeEntries;
        ArrayList<BetInfo> betInfos;
        if (stake != null && (combiStakeEntries = stake.getCombiStakeEntries()) != null) {
            betInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(combiStakeEntries, 10));
            for (CombiStakeData stakeData : combiStakeEntries) {
                betInfos.add(toBetInfo(stakeData));
            }
        } else {
            betInfos = null;
        }
        JalvedorRoster errorRoster = jalvedorData.getRoster();
        List<ErrorRosterData> errors;
        List<WinInfo> winInfos;
        if (errorRoster != null && (errors = errorRoster.getErrors()) != null) {
            Collection<WinInfo> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(errors, 10));
            for (ErrorRosterData errorData : errors) {
                collection.add(toWinInfo(errorData));
            }
            // The converted error ranges are copied into a mutable list before being passed to the
            // Ticket.
            winInfos = CollectionsKt.toMutableList(collection);
        } else {
            winInfos = null;
        }
        CurrencyCode currency = jalvedorData.getCurrency();
        JalvedorPlacementData terminalDetails = jalvedorData.getPlacementDetails();
        TerminalData terminal;
        TerminalChannel channel;
        TicketSource ticketSource;
        // A ticket source is set only when placement details, the terminal and its channel are all
        // present. Otherwise it is null.
        if (terminalDetails != null && (terminal = terminalDetails.getTerminal()) != null
                && (channel = terminal.getChannel()) != null) {
            ticketSource = JalvedorKt.toTicketSource(channel);
        } else {
            ticketSource = null;
        }
        // the parameters after ticketSource keep their defaults (null)
        return new Ticket(ticketKind,
            ticketMode,
            ticketModes,
            availableGroups,
            ticketItems,
            groupInfos,
            combinations,
            paymentKind,
            totalOdds,
            toPay,
            paid,
            handlingFeeValue,
            handlingFeeAmount,
            feeRate,
            winGross,
            loyaltyPoints,
            spentLoyaltyPoints,
            null,
            betInfos,
            winInfos,
            currency,
            ticketSource,
            null,
            null,
            null,
            null);
    }

    /**
     * Each field is reached through its own null-checked chain from the leg's selection, so a leg
     * with no selection still yields an item with null names and ids, an inactive state and no bet
     * option. Only fields that read the product or the leg's group name directly are set in that
     * case.
     */
    public final TicketItem toTicketItem(LegData leg, String groupName) {
        LegSelection legSelection = leg.getSelection();
        MarketData market;
        String infoNumber;
        if (legSelection != null && (market = legSelection.getMarket()) != null) {
            infoNumber = market.getInfoNumber();
        } else {
            infoNumber = null;
        }
        LegSelection marketIdSelection = leg.getSelection();
        MarketData marketForId;
        String marketId;
        if (marketIdSelection != null && (marketForId = marketIdSelection.getMarket()) != null) {
            marketId = marketForId.getMarketId();
        } else {
            marketId = null;
        }
        LegSelection sportNameSelection = leg.getSelection();
        SportData sport;
        Map<String, String> sportNames;
        String sportName;
        if (sportNameSelection != null && (sport = sportNameSelection.getSport()) != null
                && (sportNames = sport.getNames()) != null) {
            // Picks the name for the brand's language. A map without that language gives null,
            // even if other languages are present.
            sportName = sportNames.get(brand.getLanguage());
        } else {
            sportName = null;
        }
        LegSelection sportIdSelection = leg.getSelection();
        SportData sportForId;
        String sportId;
        if (sportIdSelection != null && (sportForId = sportIdSelection.getSport()) != null) {
            sportId = sportForId.getSportId();
        } else {
            sportId = null;
        }
        LegSelection tournamentNameSelection = leg.getSelection();
        TournamentData tournament;
        Map<String, String> tournamentNames;
        String tournamentName;
        if (tournamentNameSelection != null && (tournament = tournamentNameSelection.getTournament()) != null
                && (tournamentNames = tournament.getNames()) != null) {
            tournamentName = tournamentNames.get(brand.getLanguage());
        } else {
            tournamentName = null;
        }
        LegSelection tournamentIdSelection = leg.getSelection();
        TournamentData tournamentForId;
        String tournamentId;
        if (tournamentIdSelection != null && (tournamentForId = tournamentIdSelection.getTournament()) != null) {
            tournamentId = tournamentForId.getTournamentId();
        } else {
            tournamentId = null;
        }
        String legGroupName = leg.getGroupName();
        // The leg's own group name takes priority, and the caller's group key is used only when
        // the leg has none.
        String itemGroupName = legGroupName == null ? groupName : legGroupName;
        // English sport name as a lowercase key with underscores instead of spaces
        LegSelection sportKeySelection = leg.getSelection();
        String sportKey = null;
        if (sportKeySelection != null) {
            SportData sportForKey = sportKeySelection.getSport();
            if (sportForKey != null) {
                Map<String, String> englishNames = sportForKey.getNames();
                if (englishNames != null) {
                    // Always uses the "EN" entry, whatever the brand language, so the key is the
                    // same across brands. It is null when there is no English name.
                    String englishName = englishNames.get("EN");
                    if (englishName != null) {
                        String lowerCaseName = englishName.toLowerCase();
                        // Example: "Ice Hockey" is lowercased to "ice hockey", and the space is
                        // replaced to give "ice_hockey".
                        sportKey = kotlin.text.StringsKt.replace(lowerCaseName, " ", "_", false);
                    }
                }
            }
        }
        LegSelection optionSelection = leg.getSelection();
        MarketData optionMarket;
        BetOption betOption;
        if (optionSelection != null && (optionMarket = optionSelection.getMarket()) != null) {
            String optionMarketId = optionMarket.getMarketId();
            Map<String, String> optionMarketNames = optionMarket.getNames();
            String optionMarketName = optionMarketNames != null ? optionMarketNames.get(brand.getLanguage()) : null;
            LegSelection oddsSelection = leg.getSelection();
            SelectionData oddsData;
            Double odds;
            String oddsText;
            if (oddsSelection != null && (oddsData = oddsSelection.getSelection()) != null
                    && (odds = oddsData.getOdds()) != null) {
                // Odds are kept as the Double's text, so 1.85 becomes "1.85".
                oddsText = odds.toString();
            } else {
                oddsText = null;
            }
            // A bet option exists whenever the market exists, even without odds. In that case the
            // odds text is an empty string instead of null.
            betOption = new BetOption(optionMarketId, optionMarketName, oddsText == null ? "" : oddsText);
        } else {
            betOption = null;
        }
        LegSelection fixtureNameSelection = leg.getSelection();
        FixtureData fixture;
        Map<String, String> fixtureNames;
        String fixtureName;
        if (fixtureNameSelection != null && (fixture = fixtureNameSelection.getFixture()) != null
                && (fixtureNames = fixture.getNames()) != null) {
            fixtureName = fixtureNames.get(brand.getLanguage());
        } else {
            fixtureName = null;
        }
        LegSelection marketNameSelection = leg.getSelection();
        MarketData marketForName;
        Map<String, String> marketNames;
        String marketName;
        if (marketNameSelection != null && (marketForName = marketNameSelection.getMarket()) != null
                && (marketNames = marketForName.getNames()) != null) {
            marketName = marketNames.get(brand.getLanguage());
        } else {
            marketName = null;
        }
        LegSelection noteSelection = leg.getSelection();
        MarketData marketForNote;
        String note;
        if (noteSelection != null && (marketForNote = noteSelection.getMarket()) != null) {
            note = marketForNote.getNote();
        } else {
            note = null;
        }
        LegSelection selectionIdSelection = leg.getSelection();
        SelectionData selectionData;
        String selectionId;
        if (selectionIdSelection != null && (selectionData = selectionIdSelection.getSelection()) != null) {
            selectionId = selectionData.getSelectionId();
        } else {
            selectionId = null;
        }
        // non-live fixtures get a code of the kind's first letter, the brand and the fixture id
        LegSelection fixtureIdSelection;
        FixtureData fixtureForId;
        String fixtureId;
        String fixtureCode;
        // Live legs never get a code. A leg with no product counts as non-live, and toTicketKind
        // maps null to MAIN, so its code starts with MAIN's first letter.
        if (leg.getProduct() != Product.LIVE && (fixtureIdSelection = leg.getSelection()) != null
                && (fixtureForId = fixtureIdSelection.getFixture()) != null
                && (fixtureId = fixtureForId.getFixtureId()) != null) {
            // Concatenates the kind's first letter, the brand name and the fixture id, in that
            // order, with no separator.
            fixtureCode = toTicketKind(leg.getProduct()).getFirstLetter() + brand.name() + fixtureId;
        } else {
            fixtureCode = null;
        }
        LegSelection stateSelection = leg.getSelection();
        SelectionData stateData;
        MarketState state;
        if (stateSelection != null && (stateData = stateSelection.getSelection()) != null) {
            state = stateData.getState();
        } else {
            state = null;
        }
        // True only when the selection's state is ACTIVE. A missing selection or state counts as
        // inactive.
        boolean isActive = state == MarketState.ACTIVE;
        LegSelection channelSelection = leg.getSelection();
        FixtureData channelFixture;
        Integer channelId;
        if (channelSelection != null && (channelFixture = channelSelection.getFixture()) != null) {
            channelId = channelFixture.getChannelId();
        } else {
            channelId = null;
        }
        Product product = leg.getProduct();
        // A missing product leaves the item's kind null. The fixture code above instead treats a
        // missing product as MAIN.
        TicketKind ticketKind = product != null ? toTicketKind(product) : null;
        // isReflex and builtBetId keep their defaults (null)
        return new TicketItem(infoNumber,
            marketId,
            sportName,
            sportId,
            tournamentName,
            tournamentId,
            itemGroupName,
            sportKey,
            betOption,
            fixtureName,
            marketName,
            note,
            selectionId,
            fixtureCode,
            isActive,
            channelId,
            null,
            null,
            ticketKind);
    }

    /**
     * Null and any product other than LIVE or IVG map to MAIN, so this method never throws.
     */
    public final TicketKind toTicketKind(Product product) {
        if (product == null) {
            return TicketKind.MAIN;
        }
        switch (product) {
            case LIVE:
                return TicketKind.LIVE;
            case IVG:
                return TicketKind.EGAMES;
            default:
                return TicketKind.MAIN;
        }
    }

    /**
     * Maps each known type one to one, with renamed pairs: GROUP_COMBI to COMBI, LEG_COMBI to
     * SYSTEM and LUCKY_LOSER to BACK_PASSING.
     */
    public final TicketMode toTicketMode(JalvedorType jalvedorType) {
        switch (jalvedorType) {
            case NONE:
                return TicketMode.NONE;
            case SOLO:
                return TicketMode.SOLO;
            case AKO:
                return TicketMode.AKO;
            case EXPERT:
                return TicketMode.EXPERT;
            case GROUP_COMBI:
                return TicketMode.COMBI;
            case LEG_COMBI:
                return TicketMode.SYSTEM;
            case FALC:
                return TicketMode.FALC;
            case LUCKY_LOSER:
                return TicketMode.BACK_PASSING;
            case PROFI:
                return TicketMode.PROFI;
            // Reached only by a constant not listed above, which makes any ticket containing that
            // type fail to build.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A missing range bound becomes 0.0 and a missing count becomes 0.
     */
    public final WinInfo toWinInfo(ErrorRosterData data) {
        return new WinInfo(data.getFrom() != null ? data.getFrom().doubleValue(): 0.0,
            data.getTo() != null ? data.getTo().doubleValue(): 0.0,
            data.getCount() != null ? data.getCount().intValue(): 0);
    }
}
