/*
 * Shows one pager page per filter entity and builds each page's fragment through the supplied
 * factory. The filter list starts empty and is replaced as a whole by setFilters, which makes the
 * pager refresh. Page titles come from filter names, and lookups by position or id read the same
 * list.
 */
package melnotro.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import fortuna.core.persistence.database.room.entity.FilterEntity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import fortuna.support.FragmentFactory;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FilterPagerAdapter extends FragmentStatePagerAdapter {
    public final FragmentFactory contentFactory;
    public List filters;

    public FilterPagerAdapter(FragmentManager fm, FragmentFactory contentFactory) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(contentFactory, "contentFactory");
        this.contentFactory = contentFactory;
        this.filters = CollectionsKt.emptyList();
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Position must be in range; an out-of-range index throws here.
        return contentFactory.createFragment((FilterEntity) this.filters.get(i));
    }

    public final FilterEntity getFilter(int i) {
        // An out-of-range index gives null here, unlike getItem and getPageTitle, which throw.
        return (FilterEntity) CollectionsKt.getOrNull(this.filters, i);
    }

    /**
     * Finds index of filter event having the given [filterId]
     * @return index or -1 if not found
     */
    public final int indexOfFilter(String str) {
        Intrinsics.checkNotNullParameter(str, "filterId");
        int count = 0;
        // Linear scan; with duplicate ids the first match wins. Example: for ids [a, b, c] and
        // "b", count reaches 1 and 1 is returned.
        for (FilterEntity filter : (List<FilterEntity>) filters) {
            if (Intrinsics.areEqual(filter.getId(), str)) {
                return count;
            }
            count++;
        }
        return -1;
    }

    @Override
    public String getPageTitle(int i) {
        return ((FilterEntity) this.filters.get(i)).getName();
    }

    /**
     * All given filters will be mapped to client via [FragmentFactory]
     */
    public final void setFilters(List list) {
        Intrinsics.checkNotNullParameter(list, "value");
        this.filters = list;
        // Makes the pager read getCount and its pages again for the new list.
        notifyDataSetChanged();
    }
}
