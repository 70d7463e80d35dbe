/*
 * Binds the loading view layout: a FrameLayout root around a ContentLoadingProgressBar, which bind
 * requires to be present.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for loading_view: the loading indicator over a list.
 */
public final class LoadingViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * ContentLoadingProgressBar's show and hide methods wait a short delay before it appears and
     * keep it visible for a minimum time once shown. Changing its visibility directly bypasses
     * both.
     */
    public final ContentLoadingProgressBar progressbar;

    private LoadingViewBinding(FrameLayout rootView, ContentLoadingProgressBar progressbar) {
        this.rootView = rootView;
        this.progressbar = progressbar;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static LoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached; the parent only lends layout params. When attachToParent
        // is true, addView runs afterwards and needs a non-null parent.
        View view = inflater.inflate(R.layout.loading_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * There is one lookup. A missing progressbar throws a NullPointerException, and after that a
     * root that is not a FrameLayout throws a ClassCastException.
     */
    public static LoadingViewBinding bind(View view) {
        ContentLoadingProgressBar progressbar = ViewBindings.findChildViewById(view, R.id.progressbar);
        if (progressbar == null) {
            throw new NullPointerException("Missing required view with ID: progressbar");
        }
        return new LoadingViewBinding((FrameLayout) view, progressbar);
    }
}
