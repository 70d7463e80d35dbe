/*
 * Binds the adapter_ticketdetail_wininfo_subheader layout: two text views, correct and win, in a
 * LinearLayout root. Its structure mirrors the wininfo row, with correct_textview and win_textview
 * in place of count and prize.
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
 * Binding for the column headings above the eventual prize rows of the ticket detail.
 */
public final class AdapterTicketdetailWininfoSubheaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView correctTextview;
    public final TextView winTextview;

    public AdapterTicketdetailWininfoSubheaderBinding(LinearLayout rootView, TextView correctTextview, TextView winTextview) {
        this.rootView = rootView;
        this.correctTextview = correctTextview;
        this.winTextview = winTextview;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, no parent layout params are applied to the root.
     */
    public static AdapterTicketdetailWininfoSubheaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attach false and calling addView separately keeps the returned view as the
     * subheader root. bind needs that root, since it looks up the children from it and casts it.
     */
    public static AdapterTicketdetailWininfoSubheaderBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.adapter_ticketdetail_wininfo_subheader, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Fails on correct_textview before checking win_textview. A binding is constructed only when
     * both lookups succeed.
     */
    public static AdapterTicketdetailWininfoSubheaderBinding bind(View view) {
        TextView correctTextview = ViewBindings.findChildViewById(view, R.id.correct_textview);
        if (correctTextview == null) {
            throw missing(view, R.id.correct_textview);
        }
        TextView winTextview = ViewBindings.findChildViewById(view, R.id.win_textview);
        if (winTextview == null) {
            throw missing(view, R.id.win_textview);
        }
        return new AdapterTicketdetailWininfoSubheaderBinding((LinearLayout) view, correctTextview, winTextview);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
