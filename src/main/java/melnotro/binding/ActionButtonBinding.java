/*
 * Wraps an inflated action_button layout so callers reach its title, count, arrow and indicator
 * views through fields instead of repeated lookups. Both inflate overloads end in bind, which
 * resolves each child by ID. It fails fast with a NullPointerException naming the first absent
 * one, so a binding returned by bind holds four non-null views.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.pelvalin.fortuna.cz.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for an expandable section header of the ticket detail: title, count, arrow and indicator.
 */
public final class ActionButtonBinding implements ViewBinding {
    /**
     * This is the root of the layout. bind casts the view to LinearLayout, so a layout whose root
     * is another type fails with ClassCastException.
     */
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView countText;
    public final ImageView arrowImage;
    public final View indicatorView;

    public ActionButtonBinding(LinearLayout rootView, TextView titleText, TextView countText, ImageView arrowImage, View indicatorView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.countText = countText;
        this.arrowImage = arrowImage;
        this.indicatorView = indicatorView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActionButtonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates against parent with attach forced false, so the parent's layout params apply to the
     * root, then adds the view itself only when asked. Passing attachToParent true with a null
     * parent throws on addView.
     */
    public static ActionButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.action_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in field order: title, count, arrow, indicator. The thrown exception therefore
     * names the first absent ID, and later IDs are not checked.
     */
    public static ActionButtonBinding bind(View view) {
        TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
        if (titleText == null) {
            throw missing(view, R.id.title_text);
        }
        TextView countText = ViewBindings.findChildViewById(view, R.id.count_text);
        if (countText == null) {
            throw missing(view, R.id.count_text);
        }
        ImageView arrowImage = ViewBindings.findChildViewById(view, R.id.arrow_image);
        if (arrowImage == null) {
            throw missing(view, R.id.arrow_image);
        }
        View indicatorView = ViewBindings.findChildViewById(view, R.id.indicator_view);
        if (indicatorView == null) {
            throw missing(view, R.id.indicator_view);
        }
        return new ActionButtonBinding((LinearLayout) view, titleText, countText, arrowImage, indicatorView);
    }

    /**
     * getResourceName turns the numeric ID into its package:type/entry name for the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
