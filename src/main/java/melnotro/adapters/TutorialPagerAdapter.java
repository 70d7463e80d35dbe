package melnotro.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o;

import cz.pelvalin.fortuna.fragments.dialog.TutorialWelcomeDialog;

import kotlin.jvm.internal.Intrinsics;
import melnotro.tutorial.TutorialType;

import java.util.List;

/**
 * A simple pager adapter of tutorial steps.
 *
 * @property types Tutorial types which define fragment order in view pager.
 */
public final class TutorialPagerAdapter extends o implements org.koin.core.component.KoinComponent {
    /**
     * Each page shows the type at its index, so the list order is the page order.
     */
    public final List<TutorialType> types;

    public TutorialPagerAdapter(FragmentManager fragmentManager, List<TutorialType> types) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(types, "types");
        this.types = types;
    }

    @Override
    public int d() {
        return types.size();
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.a_3.a(this);
    }

    @Override
    public Fragment t(int position) {
        // Every call creates a new dialog fragment for the type at this position.
        return TutorialWelcomeDialog.companion.newInstance(types.get(position));
    }

    @Override
    public int e(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // POSITION_NONE
        return -2;
    }
}
