/*
 * Holds the six text views of the adapter_ticketdetail_summary_generic layout as three label/value
 * pairs for stake, odds and total, all children of one LinearLayout root. Both inflate overloads
 * end in bind, which resolves the views in declaration order. It throws a NullPointerException
 * carrying the resource name of the first ID it cannot find, and the root cast then requires a
 * LinearLayout.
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
 * Binding for the summary row of the ticket detail: stake, total odds and the potential win.
 */
public final class AdapterTicketdetailSummaryGenericBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView stakeLabel;
    public final TextView stakeValue;
    public final TextView oddsLabel;
    public final TextView oddsValue;
    public final TextView totalLabel;
    public final TextView totalValue;

    /**
     * The public constructor stores the views as given, without checks. Only bind guarantees they
     * are non-null.
     */
    public AdapterTicketdetailSummaryGenericBinding(LinearLayout rootView, TextView stakeLabel, TextView stakeValue, TextView oddsLabel, TextView oddsValue, TextView totalLabel, TextView totalValue) {
        this.rootView = rootView;
        this.stakeLabel = stakeLabel;
        this.stakeValue = stakeValue;
        this.oddsLabel = oddsLabel;
        this.oddsValue = oddsValue;
        this.totalLabel = totalLabel;
        this.totalValue = totalValue;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, inflation cannot apply parent layout params, so the root's layout_
     * attributes are dropped until the view is added somewhere.
     */
    public static AdapterTicketdetailSummaryGenericBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AdapterTicketdetailSummaryGenericBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; attaching is done by the explicit addView
        // below.
        View view = layoutInflater.inflate(R.layout.adapter_ticketdetail_summary_generic, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Example: if odds_value is absent, the two stake lookups and odds_label pass, and the
     * exception message ends with the odds_value resource name. total_label and total_value are
     * then never looked up.
     */
    public static AdapterTicketdetailSummaryGenericBinding bind(View view) {
        TextView stakeLabel = ViewBindings.findChildViewById(view, R.id.stake_label);
        if (stakeLabel == null) {
            throw missing(view, R.id.stake_label);
        }
        TextView stakeValue = ViewBindings.findChildViewById(view, R.id.stake_value);
        if (stakeValue == null) {
            throw missing(view, R.id.stake_value);
        }
        TextView oddsLabel = ViewBindings.findChildViewById(view, R.id.odds_label);
        if (oddsLabel == null) {
            throw missing(view, R.id.odds_label);
        }
        TextView oddsValue = ViewBindings.findChildViewById(view, R.id.odds_value);
        if (oddsValue == null) {
            throw missing(view, R.id.odds_value);
        }
        TextView totalLabel = ViewBindings.findChildViewById(view, R.id.total_label);
        if (totalLabel == null) {
            throw missing(view, R.id.total_label);
        }
        TextView totalValue = ViewBindings.findChildViewById(view, R.id.total_value);
        if (totalValue == null) {
            throw missing(view, R.id.total_value);
        }
        return new AdapterTicketdetailSummaryGenericBinding((LinearLayout) view, stakeLabel, stakeValue, oddsLabel, oddsValue, totalLabel, totalValue);
    }

    /**
     * Builds rather than throws the exception, so each call site reads throw missing(...).
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
