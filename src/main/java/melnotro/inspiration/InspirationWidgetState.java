/*
 * Describes everything one widget renders: an enabled flag, a title, an optional show-all action,
 * a list of ticket states with an avatar lookup by string key, an optional label-and-callback
 * block and a refresh callback. It is immutable once built and equal to another instance only when
 * all seven fields match, callbacks included.
 */
package melnotro.inspiration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

import app.avatar.AvatarListItem;
import melnotro.arena.UserTicketsState;

public final class InspirationWidgetState {
    public final boolean isEnabled;
    public final String title;
    public final ShowAllState showAll;
    public final List<UserTicketsState> items;
    public final Map<String, AvatarListItem> avatarMap;
    public final AllInspirationState allInspirations;
    public final Function0 onRefresh;

    /**
     * Only items, avatarMap and onRefresh are checked non-null; title, showAll and allInspirations
     * may be null, and equals, hashCode and toString all accept that.
     */
    public InspirationWidgetState(boolean isEnabled, String title, ShowAllState showAll, List<UserTicketsState> items, Map<String, AvatarListItem> avatarMap, AllInspirationState allInspirations, Function0 onRefresh) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(avatarMap, "avatarMap");
        Intrinsics.checkNotNullParameter(onRefresh, "onRefresh");
        this.isEnabled = isEnabled;
        this.title = title;
        this.showAll = showAll;
        this.items = items;
        this.avatarMap = avatarMap;
        this.allInspirations = allInspirations;
        this.onRefresh = onRefresh;
    }

    public final AllInspirationState getAllInspirations() {
        return allInspirations;
    }

    public final Map<String, AvatarListItem> getAvatarMap() {
        return avatarMap;
    }

    public final List<UserTicketsState> getItems() {
        return items;
    }

    public final Function0 getOnRefresh() {
        return onRefresh;
    }

    public final String getTitle() {
        return title;
    }

    
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InspirationWidgetState)) return false;

        InspirationWidgetState that = (InspirationWidgetState) other;

        // The flag is compared directly; every other field uses null-aware equality, and the list
        // and map compare by content under their own equals.
        if (isEnabled != that.isEnabled) return false;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(showAll, that.showAll)) return false;
        if (!Intrinsics.areEqual(items, that.items)) return false;
        if (!Intrinsics.areEqual(avatarMap, that.avatarMap)) return false;
        if (!Intrinsics.areEqual(allInspirations, that.allInspirations)) return false;
        // Callbacks compare by their own equals, so a state rebuilt with a different refresh
        // callback object is unequal unless that object defines equality.
        return Intrinsics.areEqual(onRefresh, that.onRefresh);
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    
    public int hashCode() {
        // The flag seeds the hash as 1 or 0; each later field multiplies by 31 and adds its hash,
        // with 0 for a null title, showAll or allInspirations. For example, a disabled state with
        // a null title starts at 0 and is still 0 after the second step.
        int result = isEnabled ? 1 : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (showAll != null ? showAll.hashCode() : 0);
        result = 31 * result + items.hashCode();
        result = 31 * result + avatarMap.hashCode();
        result = 31 * result + (allInspirations != null ? allInspirations.hashCode() : 0);
        result = 31 * result + onRefresh.hashCode();
        return result;
    }

    
    public String toString() {
        return "InspirationWidgetState(isEnabled=" + isEnabled + ", title=" + title + ", showAll=" + showAll + ", items=" + items + ", avatarMap=" + avatarMap + ", allInspirations=" + allInspirations + ", onRefresh=" + onRefresh + ")";
    }
}
