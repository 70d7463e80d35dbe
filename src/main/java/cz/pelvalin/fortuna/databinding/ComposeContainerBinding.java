/*
 * Holds the views of compose_container, found once by bind, so a fragment can reach its
 * ComposeView without looking it up again.
 */
package cz.pelvalin.fortuna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for compose_container: the one Compose view of a screen hosted in a fragment.
 */
public final class ComposeContainerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ComposeView composeView;

    private ComposeContainerBinding(FrameLayout rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ComposeContainerBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout params, so
        // the caller adds the root and gives it params.
        return bind(inflater.inflate(R.layout.compose_container, null, false));
    }

    public static ComposeContainerBinding bind(View view) {
        ComposeView composeView = ViewBindings.findChildViewById(view, R.id.compose_view);
        // A layout without compose_view fails here with a NullPointerException, and a root that is
        // not a FrameLayout fails at the cast below.
        if (composeView == null) {
            throw new NullPointerException("Missing required view in compose_container");
        }
        return new ComposeContainerBinding((FrameLayout) view, composeView);
    }
}
