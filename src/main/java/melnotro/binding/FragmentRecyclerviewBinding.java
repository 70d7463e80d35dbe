/*
 * Binds a list screen laid out in a FrameLayout that holds a spinner, a ComposeView, a
 * SwipeRefreshLayout and a RecyclerView, all of them required. inflate creates the tree, and bind
 * resolves the four views in that order before building the holder. The constructor is private, so
 * only bind can construct it.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for fragment_recyclerview: a list screen with its spinner, Compose header and pull-to-refresh.
 */
public final class FragmentRecyclerviewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Spinner spinner;
    /**
     * Hosts Jetpack Compose content inside this view-based layout. Nothing is drawn in it until
     * its content is set by the code using the binding.
     */
    public final ComposeView composeView;
    /**
     * The binding sets no refresh listener, so handling a refresh and stopping the spinner
     * animation are left to the caller.
     */
    public final SwipeRefreshLayout pullToRefresh;
    public final RecyclerView recycler;

    private FragmentRecyclerviewBinding(FrameLayout rootView, Spinner spinner, ComposeView composeView, SwipeRefreshLayout pullToRefresh, RecyclerView recycler) {
        this.rootView = rootView;
        this.spinner = spinner;
        this.composeView = composeView;
        this.pullToRefresh = pullToRefresh;
        this.recycler = recycler;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentRecyclerviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached; the parent only lends layout params. When attachToParent
        // is true, addView runs afterwards and needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The checks run spinner, compose_view, pull_to_refresh, recycler, and the first absent one is
     * named in a NullPointerException. The root cast to FrameLayout runs only after all four are
     * found.
     */
    public static FragmentRecyclerviewBinding bind(View view) {
        Spinner spinner = ViewBindings.findChildViewById(view, R.id.spinner);
        if (spinner == null) {
            throw new NullPointerException("Missing required view with ID: spinner");
        }
        ComposeView composeView = ViewBindings.findChildViewById(view, R.id.compose_view);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: compose_view");
        }
        SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(view, R.id.pull_to_refresh);
        if (pullToRefresh == null) {
            throw new NullPointerException("Missing required view with ID: pull_to_refresh");
        }
        RecyclerView recycler = ViewBindings.findChildViewById(view, R.id.recycler);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: recycler");
        }
        return new FragmentRecyclerviewBinding((FrameLayout) view, spinner, composeView, pullToRefresh, recycler);
    }
}
