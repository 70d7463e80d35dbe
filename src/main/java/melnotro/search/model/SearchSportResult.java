/*
 * Holds one sport search hit: an int id, a search type and event kind, a name, an optional icon, a
 * value string and a list of indices. The constructor rejects null for every reference except
 * icon. Equality compares all seven fields, and hashCode folds them in constructor order with
 * factor 31. getTags and getIndices hand out the same list object the constructor received.
 */
package melnotro.search.model;

import fortuna.feature.ticketArena.model.SearchEventKind;
import fortuna.feature.ticketArena.model.SearchType;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchSportResult {
    public final SearchEventKind eventKind;
    public final String icon;
    public final int id;
    /**
     * The list is stored as given, not copied, so a caller that later changes it also changes this
     * object's equality and hash.
     */
    public final List indices;
    public final String name;
    public final String value;
    public final SearchType type;

    public SearchSportResult(int id, SearchType type, SearchEventKind eventKind, String name, String icon, String value, List indices) {
        // Checks run in the order type, eventKind, name, value, indices, and the first null among
        // them throws; icon is left unchecked because it may be null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(eventKind, "eventKind");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(indices, "indices");
        this.id = id;
        this.type = type;
        this.eventKind = eventKind;
        this.name = name;
        this.icon = icon;
        this.value = value;
        this.indices = indices;
    }

    /**
     * May return null, since icon is the one reference the constructor does not check.
     */
    public final String getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final List getIndices() {
        return this.indices;
    }

    public final String getName() {
        return this.name;
    }

    public final SearchType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchSportResult)) {
            return false;
        }
        SearchSportResult searchSportResult = (SearchSportResult) obj;
        // Compares type and eventKind by reference with ==, and the strings and indices list with
        // areEqual. The list therefore compares element by element through its own equals.
        return this.id == searchSportResult.id && this.type == searchSportResult.type && this.eventKind == searchSportResult.eventKind && Intrinsics.areEqual(this.name, searchSportResult.name) && Intrinsics.areEqual(this.icon, searchSportResult.icon) && Intrinsics.areEqual(this.value, searchSportResult.value) && Intrinsics.areEqual(this.indices, searchSportResult.indices);
    }

    @Override
    public int hashCode() {
        // Starts from id * 31. For example, id 2 gives 62, and the type hash is added to that
        // before the next multiplication.
        int i = ((((((this.id * 31) + this.type.hashCode()) * 31) + this.eventKind.hashCode()) * 31) + this.name.hashCode()) * 31;
        String icon = this.icon;
        // A null icon contributes 0 in its slot, so hits with a null icon and with an icon whose
        // hash is 0 differ only in other fields.
        return ((((i + (icon == null ? 0 : icon.hashCode())) * 31) + this.value.hashCode()) * 31) + this.indices.hashCode();
    }

    @Override
    public String toString() {
        int id = this.id;
        SearchType searchType = this.type;
        SearchEventKind searchEventKind = this.eventKind;
        String name = this.name;
        String icon = this.icon;
        String value = this.value;
        List list = this.indices;
        return "SearchSportResult(id=" + id + ", type=" + searchType + ", eventKind=" + searchEventKind + ", name=" + name + ", icon=" + icon + ", value=" + value + ", indices=" + list + ")";
    }

    /** The highlighted parts of the name (indices). */
    public final List getTags() {
        // Returns the same list object as getIndices.
        return this.indices;
    }
}
