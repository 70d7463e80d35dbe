/*
 * Connects the single-pane navigation layout to its two required children: the included navigation
 * content, bound through NavigationContentBinding, and the info banner text. The inflate overloads
 * create the view tree and hand it to bind. bind resolves the children, throws
 * NullPointerException naming the first absent one, and builds the binding around the LinearLayout
 * root.
 */
package melnotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for activity_navigation_single: the navigation content above an info banner.
 */
public final class ActivityNavigationSingleBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView infoBanner;
    public final NavigationContentBinding layoutActivityContentContainer;

    private ActivityNavigationSingleBinding(LinearLayout rootView, TextView infoBanner, NavigationContentBinding content) {
        this.rootView = rootView;
        this.infoBanner = infoBanner;
        this.layoutActivityContentContainer = content;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNavigationSingleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout params; attaching is done separately by
     * addView, and only when the flag asks for it.
     */
    public static ActivityNavigationSingleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_navigation_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNavigationSingleBinding bind(View view) {
        // id is reassigned before each lookup so that the exception at the end names whichever
        // view was missing. The nested content is checked first, and its own bind may throw for
        // views inside it before the banner is looked at.
        int id = R.id.layoutActivityContentContainer;
        View content = ViewBindings.findChildViewById(view, id);
        if (content != null) {
            NavigationContentBinding contentBinding = NavigationContentBinding.bind(content);
            id = R.id.infoBanner;
            TextView infoBanner = ViewBindings.findChildViewById(view, id);
            if (infoBanner != null) {
                return new ActivityNavigationSingleBinding((LinearLayout) view, infoBanner, contentBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
