/*
 * Inflates and binds the group header row layout: a LinearLayout holding a label text and a value
 * text. The one-argument inflate gives a detached row, and the three-argument form can attach the
 * row to a parent. Both end in bind, which requires both texts to exist.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.pelvalin.fortuna.cz.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a group header row of the ticket detail: group label and its total rate.
 */
public final class GroupRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView groupLabelTextview;
    public final TextView groupValueTextview;

    /**
     * The constructor is public, so callers can build a binding from any views without the null
     * checks that bind performs.
     */
    public GroupRowBinding(LinearLayout rootView, TextView groupLabelTextview, TextView groupValueTextview) {
        this.rootView = rootView;
        this.groupLabelTextview = groupLabelTextview;
        this.groupValueTextview = groupValueTextview;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static GroupRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static GroupRowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false. The parent, if given, lends layout params. If attachToParent is
        // true and the parent is null, addView throws.
        View view = layoutInflater.inflate(R.layout.group_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GroupRowBinding bind(View view) {
        TextView groupLabelTextview = ViewBindings.findChildViewById(view, R.id.group_label_textview);
        if (groupLabelTextview == null) {
            throw missing(view, R.id.group_label_textview);
        }
        TextView groupValueTextview = ViewBindings.findChildViewById(view, R.id.group_value_textview);
        if (groupValueTextview == null) {
            throw missing(view, R.id.group_value_textview);
        }
        return new GroupRowBinding((LinearLayout) view, groupLabelTextview, groupValueTextview);
    }

    /**
     * Returns the exception for bind to throw. getResourceName yields the package:type/name form,
     * and it needs the view's resources to resolve the ID.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
