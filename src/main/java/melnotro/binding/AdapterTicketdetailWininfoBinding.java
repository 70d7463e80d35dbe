/*
 * Binds an adapter_ticketdetail_wininfo row holding two text views, a count and a prize, in a
 * LinearLayout root. inflate feeds bind, which requires both views and the root type.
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
 * Binding for an eventual prize row of the ticket detail: correct tips and the possible win.
 */
public final class AdapterTicketdetailWininfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView countTextview;
    public final TextView prizeTextview;

    public AdapterTicketdetailWininfoBinding(LinearLayout rootView, TextView countTextview, TextView prizeTextview) {
        this.rootView = rootView;
        this.countTextview = countTextview;
        this.prizeTextview = prizeTextview;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AdapterTicketdetailWininfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Adds the inflated root to parent only when attachToParent is true. The returned binding's
     * root is the row either way.
     */
    public static AdapterTicketdetailWininfoBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.adapter_ticketdetail_wininfo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * count_textview is checked before prize_textview, so if both are absent the message names
     * count_textview only.
     */
    public static AdapterTicketdetailWininfoBinding bind(View view) {
        TextView countTextview = ViewBindings.findChildViewById(view, R.id.count_textview);
        if (countTextview == null) {
            throw missing(view, R.id.count_textview);
        }
        TextView prizeTextview = ViewBindings.findChildViewById(view, R.id.prize_textview);
        if (prizeTextview == null) {
            throw missing(view, R.id.prize_textview);
        }
        return new AdapterTicketdetailWininfoBinding((LinearLayout) view, countTextview, prizeTextview);
    }

    /**
     * The message is built from the resource entry name, ending for example in prize_textview,
     * rather than from the raw integer ID.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
