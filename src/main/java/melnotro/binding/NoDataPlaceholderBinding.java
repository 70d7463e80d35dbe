/*
 * Inflates or wraps the no_data_placeholder layout and holds typed references to its LinearLayout
 * root and two text views. inflate builds the view tree and hands it to bind. bind looks up each
 * required child and throws a NullPointerException naming the ID when one is absent, so a binding
 * it returns never holds a null field.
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
 * Binding for no_data_placeholder: the no-data placeholder of a list.
 */
public final class NoDataPlaceholderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textViewTitle;
    public final TextView textViewMessage;

    private NoDataPlaceholderBinding(LinearLayout rootView, TextView textViewTitle, TextView textViewMessage) {
        this.rootView = rootView;
        this.textViewTitle = textViewTitle;
        this.textViewMessage = textViewMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is inflated with attachToRoot false so that parent only supplies layout
     * parameters. It is added by hand when attachToParent is true, and in that case parent must
     * not be null.
     */
    public static NoDataPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.no_data_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static NoDataPlaceholderBinding bind(View view) {
        // findChildViewById searches the children of view, not view itself. The error text here
        // spells the ID out literally rather than reading it from resources.
        TextView textViewTitle = ViewBindings.findChildViewById(view, R.id.text_view_title);
        if (textViewTitle == null) {
            throw new NullPointerException("Missing required view with ID: text_view_title");
        }
        TextView textViewMessage = ViewBindings.findChildViewById(view, R.id.text_view_message);
        if (textViewMessage == null) {
            throw new NullPointerException("Missing required view with ID: text_view_message");
        }
        return new NoDataPlaceholderBinding((LinearLayout) view, textViewTitle, textViewMessage);
    }
}
