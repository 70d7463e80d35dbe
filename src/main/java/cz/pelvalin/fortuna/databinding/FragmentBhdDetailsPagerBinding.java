/*
 * Holds the Compose toolbar and the ViewPager2 of fragment_bhd_details_pager under a LinearLayout
 * root. inflate builds the layout and calls bind, which finds both children by id before the
 * private constructor stores them.
 */
package cz.pelvalin.fortuna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for fragment_bhd_details_pager: the ticket detail pager with its Compose toolbar.
 */
public final class FragmentBhdDetailsPagerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ComposeView toolbar;
    public final ViewPager2 viewPager;

    private FragmentBhdDetailsPagerBinding(LinearLayout rootView, ComposeView toolbar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent gives layout params only; with attachToParent true, the view is added to it by
     * hand, so parent must not be null.
     */
    public static FragmentBhdDetailsPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_bhd_details_pager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The toolbar is checked first, so when both views are missing the exception names toolbar. A
     * root that is not a LinearLayout fails at the cast below.
     */
    public static FragmentBhdDetailsPagerBinding bind(View view) {
        ComposeView toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: toolbar");
        }
        ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: view_pager");
        }
        return new FragmentBhdDetailsPagerBinding((LinearLayout) view, toolbar, viewPager);
    }
}
