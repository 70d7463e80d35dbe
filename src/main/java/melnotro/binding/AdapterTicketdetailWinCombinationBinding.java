/*
 * Binds one win-combination row under a LinearLayout root: a divider plus three text views for its
 * number, bet value and bet sum. The divider is held as a plain View, with no widget type. All
 * inflation paths meet in bind, which fails on the first missing child with a NullPointerException
 * naming its resource.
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
 * Binding for a win combination row of the ticket detail: its number, stake and win.
 */
public final class AdapterTicketdetailWinCombinationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View divider;
    public final TextView numberTextview;
    public final TextView betValueTextview;
    public final TextView betSumTextview;

    public AdapterTicketdetailWinCombinationBinding(LinearLayout rootView, View divider, TextView numberTextview, TextView betValueTextview, TextView betSumTextview) {
        this.rootView = rootView;
        this.divider = divider;
        this.numberTextview = numberTextview;
        this.betValueTextview = betValueTextview;
        this.betSumTextview = betSumTextview;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AdapterTicketdetailWinCombinationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is given to the inflater only for layout params; attachment happens through
     * addView. This way bind receives the row root, not the parent.
     */
    public static AdapterTicketdetailWinCombinationBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.adapter_ticketdetail_win_combination, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks run in the order divider, number, bet value, bet sum. For example, a row lacking both
     * bet views reports only bet_value_textview.
     */
    public static AdapterTicketdetailWinCombinationBinding bind(View view) {
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider == null) {
            throw missing(view, R.id.divider);
        }
        TextView numberTextview = ViewBindings.findChildViewById(view, R.id.number_textview);
        if (numberTextview == null) {
            throw missing(view, R.id.number_textview);
        }
        TextView betValueTextview = ViewBindings.findChildViewById(view, R.id.bet_value_textview);
        if (betValueTextview == null) {
            throw missing(view, R.id.bet_value_textview);
        }
        TextView betSumTextview = ViewBindings.findChildViewById(view, R.id.bet_sum_textview);
        if (betSumTextview == null) {
            throw missing(view, R.id.bet_sum_textview);
        }
        return new AdapterTicketdetailWinCombinationBinding((LinearLayout) view, divider, numberTextview, betValueTextview, betSumTextview);
    }

    /**
     * getResourceName itself throws Resources.NotFoundException if the ID is not in the app's
     * resources.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
