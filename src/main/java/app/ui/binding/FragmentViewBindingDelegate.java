/*
 * Specialises LifecycleViewBindingDelegate for fragments: binding is allowed once the given state
 * is at least CREATED, and it is tied to the fragment's view lifecycle, not the fragment's own.
 * Both overrides cast their argument to Fragment, so any other owner type throws
 * ClassCastException.
 */
package app.ui.binding;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import fortuna.core.ui.viewbinding.LifecycleViewBindingDelegate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewBindingDelegate extends LifecycleViewBindingDelegate {
    public FragmentViewBindingDelegate(Function1 binder) {
        super(binder);
        Intrinsics.checkNotNullParameter(binder, "binder");
    }

    @Override // fortuna.core.ui.viewbinding.LifecycleViewBindingDelegate
    public boolean canBind(Object obj, Lifecycle.State state) {
        return isStateAtLeastCreated((Fragment) obj, state);
    }

    @Override // fortuna.core.ui.viewbinding.LifecycleViewBindingDelegate
    public androidx.lifecycle.LifecycleOwner lifecycleOwnerOf(Object obj) {
        return fragmentLifecycleOwner((Fragment) obj);
    }

    /**
     * Only state is examined and the fragment is ignored. CREATED, STARTED and RESUMED pass, while
     * INITIALIZED and DESTROYED fail.
     */
    public boolean isStateAtLeastCreated(Fragment fragment, Lifecycle.State state) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(state, "state");
        return state.isAtLeast(Lifecycle.State.CREATED);
    }

    /**
     * getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so this
     * must be called only while the view exists.
     */
    public androidx.lifecycle.LifecycleOwner fragmentLifecycleOwner(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        androidx.lifecycle.LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        return viewLifecycleOwner;
    }
}
