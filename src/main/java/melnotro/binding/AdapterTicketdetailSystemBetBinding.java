/*
 * Binds the adapter_ticketdetail_system_bet row: a label and a value text view under a
 * LinearLayout root. The layout IDs carry a system_ prefix that the field names drop.
 * R.id.system_label_textview feeds labelTextview and R.id.system_value_textview feeds
 * valueTextview.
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
 * Binding for the marked system bets row of the ticket detail.
 */
public final class AdapterTicketdetailSystemBetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView labelTextview;
    public final TextView valueTextview;

    public AdapterTicketdetailSystemBetBinding(LinearLayout rootView, TextView labelTextview, TextView valueTextview) {
        this.rootView = rootView;
        this.labelTextview = labelTextview;
        this.valueTextview = valueTextview;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for a parentless, unattached inflation.
     */
    public static AdapterTicketdetailSystemBetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and attaches afterwards only on request, so a null parent works only while
     * attachToParent is false.
     */
    public static AdapterTicketdetailSystemBetBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.adapter_ticketdetail_system_bet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks the label before the value, and the thrown NullPointerException names whichever ID
     * failed first. A root that is not a LinearLayout fails at the cast instead.
     */
    public static AdapterTicketdetailSystemBetBinding bind(View view) {
        TextView labelTextview = ViewBindings.findChildViewById(view, R.id.system_label_textview);
        if (labelTextview == null) {
            throw missing(view, R.id.system_label_textview);
        }
        TextView valueTextview = ViewBindings.findChildViewById(view, R.id.system_value_textview);
        if (valueTextview == null) {
            throw missing(view, R.id.system_value_textview);
        }
        return new AdapterTicketdetailSystemBetBinding((LinearLayout) view, labelTextview, valueTextview);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
