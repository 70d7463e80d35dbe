/*
 * Wraps a share_item view in a binding holding its LinearLayout root and its one name text view.
 * inflate builds the tree and delegates to bind, which throws a NullPointerException if
 * textView_name is not below the root.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for share_item: one labelled entry of the ticket share sheet.
 */
public final class ShareItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textViewName;

    private ShareItemBinding(LinearLayout rootView, TextView textViewName) {
        this.rootView = rootView;
        this.textViewName = textViewName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ShareItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.share_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ShareItemBinding bind(View view) {
        TextView textViewName = ViewBindings.findChildViewById(view, R.id.textView_name);
        if (textViewName == null) {
            throw new NullPointerException("Missing required view with ID: textView_name");
        }
        // The cast assumes the layout root is a LinearLayout; any other root type raises a
        // ClassCastException here, after the child lookup has passed.
        return new ShareItemBinding((LinearLayout) view, textViewName);
    }
}
