/*
 * Pages tutorial steps and creates one TutorialWelcomeDialog fragment for each tutorial type, in
 * list order. The Koin container is taken from the KoinComponent default, and getItemPosition
 * makes every page count as changed.
 */
package melnotro.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cz.pelvalin.fortuna.fragments.dialog.TutorialWelcomeDialog;

import kotlin.jvm.internal.Intrinsics;
import melnotro.tutorial.TutorialType;

import java.util.List;

/**
 * A simple pager adapter of tutorial steps.
 *
 * @property types Tutorial types which define fragment order in view pager.
 */
public final class TutorialPagerAdapter extends FragmentStatePagerAdapter implements org.koin.core.component.KoinComponent {
    public final List<TutorialType> types;

    public TutorialPagerAdapter(FragmentManager fragmentManager, List<TutorialType> types) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(types, "types");
        this.types = types;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public Fragment getItem(int position) {
        // Each page fragment is built from the tutorial type at the same index, so the order of
        // types is the page order.
        return TutorialWelcomeDialog.Companion.newInstance(types.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes the pager treat all pages as gone on
        // notifyDataSetChanged and rebuild them through getItem.
        Intrinsics.checkNotNullParameter(object, "object");
        // POSITION_NONE
        return -2;
    }
}
