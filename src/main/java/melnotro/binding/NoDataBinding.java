/*
 * Binds the no-data layout: a LinearLayout root holding a title text and a message text. bind
 * requires both before the private constructor stores them.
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
 * Binding for no_data: the no-data text of an analyses tab.
 */
public final class NoDataBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleView;
    public final TextView messageView;

    private NoDataBinding(LinearLayout rootView, TextView titleView, TextView messageView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The view is inflated detached; the parent only lends layout params. When attachToParent is
     * true, addView runs afterwards and needs a non-null parent.
     */
    public static NoDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.no_data, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The title is checked before the message, so when both are absent only title_view is named.
     * The root cast to LinearLayout runs last and throws a ClassCastException if the root is of
     * another type.
     */
    public static NoDataBinding bind(View view) {
        TextView titleView = ViewBindings.findChildViewById(view, R.id.title_view);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: title_view");
        }
        TextView messageView = ViewBindings.findChildViewById(view, R.id.message_view);
        if (messageView == null) {
            throw new NullPointerException("Missing required view with ID: message_view");
        }
        return new NoDataBinding((LinearLayout) view, titleView, messageView);
    }
}
