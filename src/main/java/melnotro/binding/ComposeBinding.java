/*
 * Binds adapter_compose, a FrameLayout holding one ComposeView. Both inflate overloads pass
 * through bind, which throws a NullPointerException naming compose_view if it is absent.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;

import cz.pelvalin.fortuna.cz.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a ticket detail row drawn in Compose: one ComposeView.
 */
public final class ComposeBinding implements ViewBinding {
    /**
     * Unlike the other row bindings here, the root is a FrameLayout, so bind's cast fails with
     * ClassCastException for a LinearLayout root.
     */
    public final FrameLayout rootView;
    public final ComposeView composeView;

    public ComposeBinding(FrameLayout rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parentless inflate, so no parent layout params reach the FrameLayout root.
     */
    public static ComposeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated detached and added to parent only on request. Setting the
     * ComposeView's content is not done by this binding.
     */
    public static ComposeBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.adapter_compose, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ComposeBinding bind(View view) {
        ComposeView composeView = ViewBindings.findChildViewById(view, R.id.compose_view);
        if (composeView == null) {
            throw missing(view, R.id.compose_view);
        }
        return new ComposeBinding((FrameLayout) view, composeView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
