/*
 * Holds a visibility flag, a required title and an optional list of tabs. Each Tab carries a list
 * of leagues and optional see-all texts, and each League carries a list of matches. New snapshots
 * come from copy, or from copy$default and the masked constructor, which use bit masks to decide
 * which arguments are replaced by current or default values. Every type compares and hashes all of
 * its fields, so nested lists are compared by content through their elements' own equals.
 */
package cz.pelvalin.fortuna.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PrematchEventState {
    /**
     * Nullable and unchecked. equals treats two null lists as equal, and hashCode adds 0 for null.
     */
    public final List<Tab> tabs;
    public final String title;
    public final boolean isVisible;

    public PrematchEventState(boolean isVisible, String title, List<Tab> tabs) {
        // Only title is checked, and the constructor takes isVisible, title and tabs in that
        // order.
        Intrinsics.checkNotNullParameter(title, "title");
        this.isVisible = isVisible;
        this.title = title;
        this.tabs = tabs;
    }

    // Keeps the current value of every field whose bit is set in the mask.
    public static PrematchEventState copy$default(PrematchEventState state, boolean isVisible, String title, List<Tab> tabs, int mask, Object unused) {
        // Worked example: mask 2 keeps state.title and takes isVisible and tabs from the
        // arguments, while mask 7 returns a copy holding all three current values. The last
        // parameter is not read.
        return state.copy((mask & 1) != 0 ? state.isVisible : isVisible, (mask & 2) != 0 ? state.title : title, (mask & 4) != 0 ? state.tabs : tabs);
    }

    /**
     * Re-checks title because it can be called directly, then builds a fresh object and leaves the
     * current instance unchanged.
     */
    public final PrematchEventState copy(boolean isVisible, String title, List<Tab> tabs) {
        Intrinsics.checkNotNullParameter(title, "title");
        return new PrematchEventState(isVisible, title, tabs);
    }

    public final boolean isVisible() {
        return this.isVisible;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<Tab> getTabs() {
        return this.tabs;
    }

    // Uses true for isVisible (bit 0) and null for tabs (bit 2) when the mask bits are set.
    public PrematchEventState(boolean isVisible, String title, List<Tab> tabs, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // title has no mask bit, so it must always be passed non-null, and bit 1 is not tested
        // here. Mask 5 gives true, the passed title and null tabs.
        this((mask & 1) != 0 ? true : isVisible, title, (mask & 4) != 0 ? null : tabs);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrematchEventState)) {
            return false;
        }
        PrematchEventState prematchEventState = (PrematchEventState) obj;
        if (this.isVisible != prematchEventState.isVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, prematchEventState.title)) {
            return false;
        }
        if (Intrinsics.areEqual(this.tabs, prematchEventState.tabs)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Worked example: isVisible true and title "a" give (1 * 31 + 97) * 31 = 3968, and null
        // tabs add 0.
        int result = ((((this.isVisible) ? 1 : 0) * 31) + this.title.hashCode()) * 31;
        List<Tab> tabList = this.tabs;
        return result + (tabList == null ? 0 : tabList.hashCode());
    }

    public String toString() {
        return "PrematchEventState(isVisible=" + this.isVisible + ", title=" + this.title + ", tabs=" + this.tabs + ")";
    }

    /**
     * One tab, where name, leagues and sportId are required, sportResourceId and seeAll may be
     * null, and sportIcon is a plain int.
     */
    public static final class Tab {
        public final List<League> leagues;
        public final String name;
        public final SeeAllText seeAll;
        public final int sportIcon;
        public final String sportId;
        /**
         * Has no getter, so it is read through the public field.
         */
        public final String sportResourceId;

        public Tab(String name, List<League> leagues, String sportId, int sportIcon, String sportResourceId, SeeAllText seeAll) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(leagues, "leagues");
            Intrinsics.checkNotNullParameter(sportId, "sportId");
            this.name = name;
            this.leagues = leagues;
            this.sportId = sportId;
            this.sportIcon = sportIcon;
            this.sportResourceId = sportResourceId;
            this.seeAll = seeAll;
        }

        public final String getName() {
            return this.name;
        }

        public final List<League> getLeagues() {
            return this.leagues;
        }

        public final String getSportId() {
            return this.sportId;
        }

        public final int getSportIcon() {
            return this.sportIcon;
        }

        public final SeeAllText getSeeAll() {
            return this.seeAll;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Tab)) {
                return false;
            }
            Tab tab = (Tab) obj;
            if (!Intrinsics.areEqual(this.name, tab.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.leagues, tab.leagues)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sportId, tab.sportId)) {
                return false;
            }
            // sportIcon is a primitive, so it is compared with != rather than areEqual.
            if (this.sportIcon != tab.sportIcon) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sportResourceId, tab.sportResourceId)) {
                return false;
            }
            if (Intrinsics.areEqual(this.seeAll, tab.seeAll)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Chains the field hashes with 31 in constructor order. sportIcon is added as its own
            // int value, and a null sportResourceId or seeAll adds 0.
            int result = ((((((((this.name.hashCode() * 31) + this.leagues.hashCode()) * 31) + this.sportId.hashCode()) * 31) + this.sportIcon) * 31) + (this.sportResourceId == null ? 0 : this.sportResourceId.hashCode())) * 31;
            SeeAllText seeAllText = this.seeAll;
            return result + (seeAllText != null ? seeAllText.hashCode() : 0);
        }

        public String toString() {
            return "Tab(name=" + this.name + ", leagues=" + this.leagues + ", sportId=" + this.sportId + ", sportIcon=" + this.sportIcon + ", sportResourceId=" + this.sportResourceId + ", seeAll=" + this.seeAll + ")";
        }

        /**
         * One league with a required sport id, a name and a raw match list whose element type is
         * not declared, so equality relies on those elements' equals.
         */
        public static final class League {
            public final List matches;
            public final String name;
            public final String sportId;
            public final int sportIcon;


            /**
             * The argument order is sportId, sportIcon, name, matches, which differs from the
             * field declaration order.
             */
            public League(String sportId, int sportIcon, String name, List matches) {
                Intrinsics.checkNotNullParameter(sportId, "sportId");
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(matches, "matches");
                this.sportId = sportId;
                this.sportIcon = sportIcon;
                this.name = name;
                this.matches = matches;
            }

            public final List getMatches() {
                return this.matches;
            }

            public final String getName() {
                return this.name;
            }

            public final int getSportIcon() {
                return this.sportIcon;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof League)) {
                    return false;
                }
                League league = (League) obj;
                if (!Intrinsics.areEqual(this.sportId, league.sportId)) {
                    return false;
                }
                if (this.sportIcon != league.sportIcon) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.name, league.name)) {
                    return false;
                }
                if (Intrinsics.areEqual(this.matches, league.matches)) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                // Chains sportId, sportIcon, name and matches with 31, the same order equals
                // compares them. No null guards are needed after the constructor checks.
                return (((((this.sportId.hashCode() * 31) + this.sportIcon) * 31) + this.name.hashCode()) * 31) + this.matches.hashCode();
            }

            public String toString() {
                return "League(sportId=" + this.sportId + ", sportIcon=" + this.sportIcon + ", name=" + this.name + ", matches=" + this.matches + ")";
            }
        }

        /**
         * Three required strings, taken by the constructor in the order all, sport, events.
         * equals, hashCode and toString use that order rather than the field declaration order.
         */
        public static final class SeeAllText {
            public final String all;
            public final String events;
            public final String sport;

            public SeeAllText(String all, String sport, String events) {
                Intrinsics.checkNotNullParameter(all, "all");
                Intrinsics.checkNotNullParameter(sport, "sport");
                Intrinsics.checkNotNullParameter(events, "events");
                this.all = all;
                this.sport = sport;
                this.events = events;
            }

            public final String getAll() {
                return this.all;
            }

            public final String getEvents() {
                return this.events;
            }

            public final String getSport() {
                return this.sport;
            }

            public String toString() {
                return "SeeAllText(all=" + this.all + ", sport=" + this.sport + ", events=" + this.events + ")";
            }

            public int hashCode() {
                // Worked example: all "a", sport "b" and events "c" give (97 * 31 + 98) * 31 + 99
                // = 96354.
                return (((this.all.hashCode() * 31) + this.sport.hashCode()) * 31) + this.events.hashCode();
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SeeAllText)) {
                    return false;
                }
                SeeAllText seeAllText = (SeeAllText) obj;
                if (!Intrinsics.areEqual(this.all, seeAllText.all)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.sport, seeAllText.sport)) {
                    return false;
                }
                if (Intrinsics.areEqual(this.events, seeAllText.events)) {
                    return true;
                }
                return false;
            }
        }
    }
}
