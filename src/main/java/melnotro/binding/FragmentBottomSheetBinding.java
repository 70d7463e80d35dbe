/*
 * Wraps the bottom sheet layout, which holds a title text and two grid views under a LinearLayout
 * root. inflate builds the view tree, and bind checks that all three children exist before
 * exposing them through final fields.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for fragment_bottom_sheet: the ticket share sheet's title, forum entry and app grid.
 */
public final class FragmentBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textViewTitle;
    public final GridView gridViewForum;
    public final GridView gridViewApps;

    private FragmentBottomSheetBinding(LinearLayout rootView, TextView textViewTitle, GridView gridViewForum, GridView gridViewApps) {
        this.rootView = rootView;
        this.textViewTitle = textViewTitle;
        this.gridViewForum = gridViewForum;
        this.gridViewApps = gridViewApps;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached; the parent only lends layout params. When
        // attachToParent is true, the view is added afterwards, which needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The checks run title, forum grid, then app grid, and the first absent one throws a
     * NullPointerException naming it. The root is cast only after all three pass, so a wrong root
     * type shows up last, as a ClassCastException.
     */
    public static FragmentBottomSheetBinding bind(View view) {
        TextView textViewTitle = ViewBindings.findChildViewById(view, R.id.textView_title);
        if (textViewTitle == null) {
            throw new NullPointerException("Missing required view with ID: textView_title");
        }
        GridView gridViewForum = ViewBindings.findChildViewById(view, R.id.gridView_forum);
        if (gridViewForum == null) {
            throw new NullPointerException("Missing required view with ID: gridView_forum");
        }
        GridView gridViewApps = ViewBindings.findChildViewById(view, R.id.gridView_apps);
        if (gridViewApps == null) {
            throw new NullPointerException("Missing required view with ID: gridView_apps");
        }
        return new FragmentBottomSheetBinding((LinearLayout) view, textViewTitle, gridViewForum, gridViewApps);
    }
}
