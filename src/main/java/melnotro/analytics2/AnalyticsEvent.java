/*
 * Models analytics events as subclasses of one abstract base that fixes each event's name at
 * construction and supplies Exponea SDK payloads built from string fields. The base returns an
 * empty CustomerIds and an empty PropertiesList. Each subclass overrides at most one of them:
 * IdentifyUser fills customer identifiers, while Purchase, PurchaseItem and Search fill event
 * properties under snake_case keys. Subclasses built through the masked constructor get an empty
 * event name rather than null, and the payload maps are rebuilt on every call.
 */
package melnotro.analytics2;

import com.exponea.sdk.models.CustomerIds;
import com.exponea.sdk.models.PropertiesList;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class AnalyticsEvent {

    public static final Companion Companion = new Companion(null);
    /**
     * Either the literal name a subclass passes (purchase, purchase_item or search) or the empty
     * string for DefaultEvent, IdentifyUser and Logout, which go through the masked constructor;
     * none of the shown subclasses leaves it null.
     */
    public final String eventName;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public static final class DefaultEvent extends AnalyticsEvent {

        /**
         * Shared instance; the constructor is public, so other instances can exist, and since
         * equals is not overridden they compare by identity.
         */
        public static final DefaultEvent INSTANCE = new DefaultEvent();

        public DefaultEvent() {
            super(null, 1, null);
        }
    }

    /**
     * Overrides only getCustomerIds, so its properties stay empty and its event name is the empty
     * string.
     */
    public static final class IdentifyUser extends AnalyticsEvent {
        public final String userId;
        public final String username;

        public IdentifyUser(String str, String str2) {
            super(null, 1, null);
            this.userId = str;
            this.username = str2;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IdentifyUser)) {
                return false;
            }
            IdentifyUser identifyUser = (IdentifyUser) obj;
            return Intrinsics.areEqual(this.userId, identifyUser.userId) && Intrinsics.areEqual(this.username, identifyUser.username);
        }

        @Override
        public CustomerIds getCustomerIds() {
            // Both keys go into a fresh HashMap on every call, so iteration order is not fixed and
            // a null userId or username is still stored as a key with a null value.
            return new CustomerIds(kotlin.collections.MapsKt.hashMapOf(TuplesKt.to("userId", this.userId), TuplesKt.to("username", this.username)));
        }

        public int hashCode() {
            // Requires both fields non-null, because it calls hashCode on each directly, while
            // equals compares them null-safely through Intrinsics.areEqual.
            return (this.userId.hashCode() * 31) + this.username.hashCode();
        }

        public String toString() {
            return "IdentifyUser(userId=" + this.userId + ", username=" + this.username + ")";
        }
    }

    /**
     * Event named purchase whose three string fields become properties; it keeps the default empty
     * CustomerIds.
     */
    public static final class Purchase extends AnalyticsEvent {
        public final String betAmount;
        public final String jalvedorId;
        public final String ticketType;

        public Purchase(String str, String str2, String str3) {
            // The marker overload forwards the name unchanged, so eventName is exactly purchase.
            super("purchase", null);
            this.betAmount = str;
            this.jalvedorId = str2;
            this.ticketType = str3;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Purchase)) {
                return false;
            }
            Purchase purchase = (Purchase) obj;
            return Intrinsics.areEqual(this.betAmount, purchase.betAmount) && Intrinsics.areEqual(this.jalvedorId, purchase.jalvedorId) && Intrinsics.areEqual(this.ticketType, purchase.ticketType);
        }

        @Override
        public PropertiesList getProperties() {
            // Keys are snake_case forms of the field names; the map is rebuilt on every call and
            // null fields are stored as null values.
            return new PropertiesList(kotlin.collections.MapsKt.hashMapOf(TuplesKt.to("bet_amount", this.betAmount), TuplesKt.to("jalvedor_id", this.jalvedorId),
                    TuplesKt.to("ticket_type", this.ticketType)));
        }

        public int hashCode() {
            // Folds the fields with multiplier 31 in betAmount, jalvedorId, ticketType order; all
            // three must be non-null or this throws, and int overflow simply wraps.
            return (((this.betAmount.hashCode() * 31) + this.jalvedorId.hashCode()) * 31) + this.ticketType.hashCode();
        }

        public String toString() {
            return "Purchase(betAmount=" + this.betAmount + ", jalvedorId=" + this.jalvedorId + ", ticketType=" + this.ticketType + ")";
        }
    }

    public static final class PurchaseItem extends AnalyticsEvent {
        public final String betRatio;
        public final String categoryId;
        public final String categoryName;
        public final String contestId;
        public final String contestName;
        public final String matchId;
        public final String matchName;
        public final String ticketType;

        /**
         * Arguments are positional in the order betRatio, ticketType, categoryId, categoryName,
         * contestId, contestName, matchId, matchName, which differs from the field declaration
         * order; equals, hashCode and toString follow this constructor order.
         */
        public PurchaseItem(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
            super("purchase_item", null);
            this.betRatio = str;
            this.ticketType = str2;
            this.categoryId = str3;
            this.categoryName = str4;
            this.contestId = str5;
            this.contestName = str6;
            this.matchId = str7;
            this.matchName = str8;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PurchaseItem)) {
                return false;
            }
            PurchaseItem purchaseItem = (PurchaseItem) obj;
            return Intrinsics.areEqual(this.betRatio, purchaseItem.betRatio) && Intrinsics.areEqual(this.ticketType, purchaseItem.ticketType) && Intrinsics.areEqual(this.categoryId, purchaseItem.categoryId) && Intrinsics.areEqual(this.categoryName, purchaseItem.categoryName) && Intrinsics.areEqual(this.contestId, purchaseItem.contestId) && Intrinsics.areEqual(this.contestName, purchaseItem.contestName) && Intrinsics.areEqual(this.matchId, purchaseItem.matchId) && Intrinsics.areEqual(this.matchName, purchaseItem.matchName);
        }

        @Override
        public PropertiesList getProperties() {
            // Eight entries, one per field, in a new HashMap each call; a null field becomes a
            // null value rather than being left out.
            return new PropertiesList(kotlin.collections.MapsKt.hashMapOf(TuplesKt.to("bet_ratio", this.betRatio), TuplesKt.to("ticket_type", this.ticketType),
                    TuplesKt.to("category_id", this.categoryId), TuplesKt.to("category_name", this.categoryName), TuplesKt.to("contest_id", this.contestId),
                    TuplesKt.to("contest_name", this.contestName), TuplesKt.to("match_id", this.matchId), TuplesKt.to("match_name", this.matchName)));
        }

        public int hashCode() {
            // Folds all eight fields with multiplier 31 in constructor order; each field must be
            // non-null or this throws, and int overflow wraps.
            return (((((((((((((this.betRatio.hashCode() * 31) + this.ticketType.hashCode()) * 31) + this.categoryId.hashCode()) * 31) + this.categoryName.hashCode()) * 31) + this.contestId.hashCode()) * 31) + this.contestName.hashCode()) * 31) + this.matchId.hashCode()) * 31) + this.matchName.hashCode();
        }

        public String toString() {
            return "PurchaseItem(betRatio=" + this.betRatio + ", ticketType=" + this.ticketType + ", categoryId=" + this.categoryId + ", categoryName=" + this.categoryName + ", contestId=" + this.contestId + ", contestName=" + this.contestName + ", matchId=" + this.matchId + ", matchName=" + this.matchName + ")";
        }
    }

    /**
     * The user logged out; like IdentifyUser it sets no event name, the listener forgets the
     * identified customer.
     */
    public static final class Logout extends AnalyticsEvent {
        public static final Logout INSTANCE = new Logout();

        /**
         * Private, so INSTANCE is the only Logout; without an equals override, identity comparison
         * is enough.
         */
        private Logout() {
            super(null, 1, null);
        }

        public String toString() {
            return "Logout";
        }
    }

    public static final class Search extends AnalyticsEvent {
        public final String searchTerm;

        public Search(String str) {
            super("search", null);
            this.searchTerm = str;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Two Search events are equal exactly when their search terms are equal, compared
            // null-safely.
            return (obj instanceof Search) && Intrinsics.areEqual(this.searchTerm, ((Search) obj).searchTerm);
        }

        @Override
        public PropertiesList getProperties() {
            // A single search_term entry; the default empty CustomerIds is kept.
            return new PropertiesList(kotlin.collections.MapsKt.hashMapOf(TuplesKt.to("search_term", this.searchTerm)));
        }

        public int hashCode() {
            return this.searchTerm.hashCode();
        }

        public String toString() {
            return "Search(searchTerm=" + this.searchTerm + ")";
        }
    }

    /**
     * Constructor that the two overloads below finally reach; it stores the name unchanged, null
     * included.
     */
    public AnalyticsEvent(String str) {
        this.eventName = str;
    }

    /**
     * Bit 1 of i selects the default name: with i = 1, as every subclass using this overload
     * passes, (1 & 1) != 0, so eventName becomes "" whatever str is; with i = 0, str is kept.
     */
    public AnalyticsEvent(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str, null);
    }

    /**
     * Marker overload that only forwards to the one-argument constructor; the marker is ignored.
     */
    public AnalyticsEvent(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(str);
    }

    /**
     * Default for events that identify no customer: a CustomerIds from its no-argument
     * constructor, which IdentifyUser replaces.
     */
    public CustomerIds getCustomerIds() {
        return new CustomerIds();
    }

    public final String getEventName() {
        return this.eventName;
    }

    /**
     * A fresh empty HashMap on each call, so two returned results never share a map.
     */
    public PropertiesList getProperties() {
        return new PropertiesList(new HashMap());
    }
}
