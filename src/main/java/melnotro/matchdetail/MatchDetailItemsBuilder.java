/*
 * Builds the ordered list of detail items for a match from an optional MatchDetailModel. Overview
 * always comes first. After it come StakeSplit, BetBuilder, Statistics, FightStatistics and
 * Analytics, each added only when its condition on the model or the arguments holds. Titles come
 * from the Localiser, and a missing name or id becomes an empty string. The order of the add calls
 * sets the displayed order, so reordering the checks reorders the items.
 */
package melnotro.matchdetail;

import fortuna.core.localisation.domain.StringKey;
import fortuna.core.odds.data.ImgWidget;
import fortuna.core.odds.data.MarketItem;
import fortuna.core.odds.data.MatchDetailModel;

import app.dispatch.Localiser;
import melnotro.matchdetail.MatchDetailItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MatchDetailItemsBuilder {
    public final Localiser stringProvider;
    public final boolean hasMatchMarkets;

    public MatchDetailItemsBuilder(Localiser string, boolean hasMatchMarkets) {
        Intrinsics.checkNotNullParameter(string, "string");
        this.stringProvider = string;
        this.hasMatchMarkets = hasMatchMarkets;
    }

    public final List<MatchDetailItem> buildItems(Integer number, MatchDetailModel eventMatchDetail) {
        boolean showStakeSplit;
        // StakeSplit needs both the hasMatchMarkets constructor flag and at least one market whose
        // isMatchMarketType is true. A null model or a null market list counts as no markets. For
        // markets [non-match, match], the loop stops at the second market with true.
        if (this.hasMatchMarkets) {
            boolean hasMatchMarket = false;

            List<MarketItem> markets = eventMatchDetail != null ? eventMatchDetail.getMarkets() : null;
            if (markets == null) {
                markets = CollectionsKt.emptyList();
            }
            Iterable iterable = markets;
            // An empty collection skips the loop entirely, and the loop breaks at the first
            // match-type market.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (((MarketItem) it.next()).isMatchMarketType()) {
                            hasMatchMarket = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            showStakeSplit = hasMatchMarket;
        } else {
            showStakeSplit = false;
        }
        // Overview is added unconditionally, so the result is never empty, even for a null model.
        List items = CollectionsKt.mutableListOf(new MatchDetailItem.Overview(this.stringProvider.translate(StringKey.MATCH_DETAIL_OVERVIEW)));
        if (showStakeSplit) {
            items.add(new MatchDetailItem.StakeSplit(this.stringProvider.translate(StringKey.MATCH_DETAIL_STAKE_SPLIT)));
        }
        // A non-null number alone triggers BetBuilder. With a null model the item is still added,
        // with an empty name and an empty id.
        if (number != null) {
            String translate = this.stringProvider.translate(StringKey.MATCH_DETAIL_BET_BUILDER_TITLE);
            String nameMatch = eventMatchDetail != null ? eventMatchDetail.getNameMatch() : null;
            if (nameMatch == null) {
                nameMatch = "";
            }
            String matchid = eventMatchDetail != null ? eventMatchDetail.getMatchid() : null;
            items.add(new MatchDetailItem.BetBuilder(translate, number, nameMatch, matchid != null ? matchid : ""));
        }
        // The stats flag is compared to Boolean.TRUE, so a null flag counts as false.
        if (eventMatchDetail != null ? Intrinsics.areEqual(eventMatchDetail.getStatsAvailable(), Boolean.TRUE) : false) {
            items.add(new MatchDetailItem.Statistics(this.stringProvider.translate(StringKey.MATCH_DETAIL_STATISTICS)));
        }
        String eventId = null;
        if (eventMatchDetail != null) {
            ImgWidget imgWidget = eventMatchDetail.getImgWidget();
            if (imgWidget != null) {
                eventId = imgWidget.getEventId();
            }
        }
        // A non-null eventId here also proves eventMatchDetail is non-null, which the dereferences
        // below rely on. FightStatistics also needs a fightId on the same widget.
        if (eventId != null) {
            ImgWidget imgWidget2 = eventMatchDetail.getImgWidget();
            if ((imgWidget2 != null ? imgWidget2.getFightId() : null) != null) {
                String translate2 = this.stringProvider.translate(StringKey.MATCH_DETAIL_STATISTICS);
                ImgWidget imgWidget3 = eventMatchDetail.getImgWidget();
                eventId = imgWidget3 != null ? imgWidget3.getEventId() : null;
                if (eventId == null) {
                    eventId = "";
                }
                ImgWidget imgWidget4 = eventMatchDetail.getImgWidget();
                items.add(new MatchDetailItem.FightStatistics(translate2, eventId, imgWidget4 != null ? imgWidget4.getFightId() : null));
            }
        }
        // Analytics is added when the model's analysis flag is set, and its id falls back to an
        // empty string if matchid is null.
        if (eventMatchDetail != null ? eventMatchDetail.getAnalysis() : false) {
            String translate3 = this.stringProvider.translate(StringKey.MATCH_DETAIL_ANALYTICS);
            String matchid2 = eventMatchDetail.getMatchid();
            items.add(new MatchDetailItem.Analytics(translate3, matchid2 == null ? "" : matchid2));
        }
        return items;
    }
}
