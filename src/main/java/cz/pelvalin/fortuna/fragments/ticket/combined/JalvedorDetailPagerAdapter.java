/*
 * Pages through ticket detail screens with ViewPager2, one page per string in tickets. The item
 * count is read from the stored list on each call, so it follows that list's current size.
 */
package cz.pelvalin.fortuna.fragments.ticket.combined;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto;
import fortuna.core.utils.BHDetailsOrigins;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class JalvedorDetailPagerAdapter extends FragmentStateAdapter {
    public final int selectedIndex;
    public final JalvedorDetailSourceDto source;
    public final List<String> tickets;

    public JalvedorDetailPagerAdapter(Fragment fragment, List<String> tickets, int selectedIndex, JalvedorDetailSourceDto source) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(tickets, "tickets");
        Intrinsics.checkNotNullParameter(source, "source");
        this.tickets = tickets;
        this.selectedIndex = selectedIndex;
        this.source = source;
    }

    @Override
    public int getItemCount() {
        return this.tickets.size();
    }

    @Override
    public Fragment createFragment(int position) {
        BHDetailFragment.Companion companion = BHDetailFragment.Companion;
        // Each page is built by BHDetailFragment.Companion.newInstance from its ticket string, the
        // shared source and the BH_OVERVIEW origin. Only the page whose position equals
        // selectedIndex gets true as the fourth argument. An index outside 0 to size-1 gives every
        // page false.
        return companion.newInstance(this.tickets.get(position), this.source, BHDetailsOrigins.BH_OVERVIEW, position == this.selectedIndex, false);
    }
}
