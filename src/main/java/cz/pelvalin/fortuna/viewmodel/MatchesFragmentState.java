/*
 * Holds a snapshot of match list data in final fields: the MatchItem list, the rows for an
 * adapter, the popular markets and an optional selected position. AdapterItem has two row kinds:
 * Market wraps a MatchItem with a flag, and Header wraps a text. PopularMarket pairs an optional
 * id with a required name. Every type compares and hashes its fields, so two snapshots built from
 * equal lists are equal even when they are different objects.
 */
package cz.pelvalin.fortuna.viewmodel;

import fortuna.feature.prematch.model.matches.MatchItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MatchesFragmentState {
    public final List<PopularMarket> popularMarkets;
    /**
     * May be null, and unlike the three lists it is not checked. A null value hashes as 0.
     */
    public final Integer selectedPopularMarketPosition;
    public final List<MatchItem> markets;
    public final List<AdapterItem> adapterItems;

    public MatchesFragmentState(
        List<MatchItem> markets,
        List<AdapterItem> adapterItems,
        List<PopularMarket> popularMarkets,
        Integer selectedPopularMarketPosition
    ) {
        // The three lists must be non-null, and the checks throw before any field is assigned.
        Intrinsics.checkNotNullParameter(markets, "markets");
        Intrinsics.checkNotNullParameter(adapterItems, "adapterItems");
        Intrinsics.checkNotNullParameter(popularMarkets, "popularMarkets");
        this.markets = markets;
        this.adapterItems = adapterItems;
        this.popularMarkets = popularMarkets;
        this.selectedPopularMarketPosition = selectedPopularMarketPosition;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MatchesFragmentState)) {
            return false;
        }
        MatchesFragmentState matchesFragmentState = (MatchesFragmentState) obj;
        // List equality goes element by element through each element's equals, so all four fields
        // must match in content.
        if (Intrinsics.areEqual(this.markets, matchesFragmentState.markets)
            && Intrinsics.areEqual(this.adapterItems, matchesFragmentState.adapterItems)
            && Intrinsics.areEqual(this.popularMarkets, matchesFragmentState.popularMarkets)
            && Intrinsics.areEqual(this.selectedPopularMarketPosition, matchesFragmentState.selectedPopularMarketPosition)
        ) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Chains the field hashes in the same order equals compares them, multiplying by 31
        // between steps, and a null position adds 0.
        int result = ((((this.markets.hashCode() * 31) + this.adapterItems.hashCode()) * 31) + this.popularMarkets.hashCode()) * 31;
        Integer position = this.selectedPopularMarketPosition;
        return result + (position == null ? 0 : position.hashCode());
    }

    public String toString() {
        return "MatchesFragmentState(markets=" + this.markets + ", adapterItems=" + this.adapterItems + ", popularMarkets=" + this.popularMarkets + ", selectedPopularMarketPosition=" + this.selectedPopularMarketPosition + ")";
    }

    /**
     * Base for the adapter row kinds, and like AccountEvent both of its constructors reduce to the
     * empty one.
     */
    public static abstract class AdapterItem {

        // Marker constructor used by the subclasses; delegates to the no-arg constructor.
        public AdapterItem(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public AdapterItem() {
        }

        public static final class Market extends AdapterItem {
            public static final int stable = MatchItem.$stable;
            public final MatchItem market;
            public final boolean hasPopularMarkets;
            /**
             * Read once from market.getMatchid() at construction, and left out of equals, hashCode
             * and toString.
             */
            public final String matchId;


            public Market(MatchItem market, boolean hasPopularMarkets) {
                super();
                this.hasPopularMarkets = hasPopularMarkets;
                // Runs before market.getMatchid(), so a null market fails here with the parameter
                // name instead of inside that call. hasPopularMarkets is already set by then, but
                // the object is never returned.
                Intrinsics.checkNotNullParameter(market, "market");
                this.market = market;
                this.matchId = market.getMatchid();
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Market)) {
                    return false;
                }
                Market otherMarket = (Market) other;
                if (!Intrinsics.areEqual(this.market, otherMarket.market)) {
                    return false;
                }
                // The flag is part of equality, so the same MatchItem with and without popular
                // markets gives two unequal rows.
                if (hasPopularMarkets != otherMarket.hasPopularMarkets) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                int result = market.hashCode();
                result = result * 31;
                // Worked example: a market hash of 10 and a true flag give 10 * 31 + 1 = 311.
                return result + (hasPopularMarkets ? 1 : 0);
            }

            public String toString() {
                final MatchItem market = this.market;
                final boolean hasPopularMarkets = this.hasPopularMarkets;
                return "Market(market=" + market + ", hasPopularMarkets=" + hasPopularMarkets + ")";
            }
        }

        /**
         * label and text always hold the same string, and only text takes part in equals, hashCode
         * and toString.
         */
        public static final class Header extends AdapterItem {
            public final String label;
            public final String text;

            public Header(String text) {
                super();
                this.text = text;
                // text is assigned before this check, but a null still throws here, so no Header
                // with a null text is returned.
                Intrinsics.checkNotNullParameter(text, "text");
                this.label = text;
            }

            public String toString() {
                final String text = this.text;
                return "Header(text=" + text + ")";
            }

            public int hashCode() {
                return text.hashCode();
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Header)) {
                    return false;
                }
                Header otherHeader = (Header) other;
                if (!Intrinsics.areEqual(this.text, otherHeader.text)) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * The constructor takes id first and name second. id may be null, but name may not.
     */
    public static final class PopularMarket {
        public final String name;
        public final String id;

        public PopularMarket(String id, String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
        }

        public final String getId() {
            return this.id;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PopularMarket)) {
                return false;
            }
            PopularMarket popularMarket = (PopularMarket) obj;
            if (Intrinsics.areEqual(this.id, popularMarket.id) && Intrinsics.areEqual(this.name, popularMarket.name)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            String marketId = this.id;
            // A null id contributes 0, leaving just the name's hash. Otherwise the result is id
            // hash * 31 plus name hash.
            return ((marketId == null ? 0 : marketId.hashCode()) * 31) + this.name.hashCode();
        }

        public String toString() {
            return "PopularMarket(id=" + this.id + ", name=" + this.name + ")";
        }
    }
}
