package app.ui.binding;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import fortuna.core.ui.viewbinding.LifecycleViewBindingDelegate;

import melnotro.qy.l;
import melnotro.ry.m;

/**
 * Ties a view binding to the fragment's view lifecycle rather than to the fragment's own
 * lifecycle.
 */
public final class FragmentViewBindingDelegate extends LifecycleViewBindingDelegate {
    public FragmentViewBindingDelegate(l binder) {
        super(binder);
        m.l(binder, "binder");
    }

    @Override // fortuna.core.ui.viewbinding.LifecycleViewBindingDelegate
    public boolean canBind(Object obj, Lifecycle.State state) {
        // Only the lifecycle state is checked. Any state from CREATED upward allows binding.
        return isStateAtLeastCreated((Fragment) obj, state);
    }

    @Override // fortuna.core.ui.viewbinding.LifecycleViewBindingDelegate
    public melnotro.x4.l lifecycleOwnerOf(Object obj) {
        return fragmentLifecycleOwner((Fragment) obj);
    }

    public boolean isStateAtLeastCreated(Fragment fragment, Lifecycle.State state) {
        m.l(fragment, "<this>");
        m.l(state, "state");
        return state.isAtLeast(Lifecycle.State.CREATED);
    }

    public melnotro.x4.l fragmentLifecycleOwner(Fragment fragment) {
        m.l(fragment, "<this>");
        // Fragment throws here when there is no view, that is before the view is created or after
        // it is destroyed.
        melnotro.x4.l viewLifecycleOwner = fragment.getViewLifecycleOwner();
        m.k(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        return viewLifecycleOwner;
    }
}
