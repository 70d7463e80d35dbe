package cz.pelvalin.fortuna.fragments.ticket.combined;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto;
import fortuna.core.utils.BHDetailsOrigins;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * One page per ticket string, in list order. An empty list gives no pages.
 */
public final class JalvedorDetailPagerAdapter extends FragmentStateAdapter {
    public final int selectedIndex;
    public final JalvedorDetailSourceDto source;
    public final List<String> tickets;

    public JalvedorDetailPagerAdapter(Fragment fragment, List<String> list, int i, JalvedorDetailSourceDto jalvedorDetailSourceDto) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(list, "tickets");
        Intrinsics.checkNotNullParameter(jalvedorDetailSourceDto, "source");
        this.tickets = list;
        this.selectedIndex = i;
        this.source = jalvedorDetailSourceDto;
    }

    @Override
    public int getItemCount() {
        return this.tickets.size();
    }

    @Override
    public Fragment createFragment(int i) {
        BHDetailFragment.Companion companion = BHDetailFragment.Companion;
        // Only the page whose position equals selectedIndex gets true. An index outside the list
        // marks no page.
        return companion.newInstance(this.tickets.get(i), this.source, BHDetailsOrigins.BH_OVERVIEW, i == this.selectedIndex, false);
    }
}
