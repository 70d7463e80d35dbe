/*
 * Binds ticket_fab, a FrameLayout root holding the ticket button's two icons and its count, odds,
 * pay and win label and value views. bind first walks a fixed array of the ten child IDs and
 * throws a NullPointerException with the resource name of the first one not found. It then looks
 * up each ID a second time to pass the typed views to the constructor. Because the check pass
 * completes before any cast, a missing view is reported before a wrong view type can raise a
 * ClassCastException.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for ticket_fab: the legacy ticket button with its item count, total odds, stake and
 * potential win.
 */
public final class TicketFabBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView countIcon;
    public final TextView itemCount;
    public final TextView oddsLabel;
    public final TextView oddsValue;
    public final TextView payLabel;
    public final TextView payValue;
    /**
     * ticketFab is a LinearLayout below the FrameLayout root, never the root itself, because
     * findChildViewById searches only under view.
     */
    public final LinearLayout ticketFab;
    public final ImageView ticketIcon;
    public final TextView winLabel;
    public final TextView winValue;

    private TicketFabBinding(FrameLayout rootView, ImageView countIcon, TextView itemCount, TextView oddsLabel, TextView oddsValue, TextView payLabel, TextView payValue, LinearLayout ticketFab, ImageView ticketIcon, TextView winLabel, TextView winValue) {
        this.rootView = rootView;
        this.countIcon = countIcon;
        this.itemCount = itemCount;
        this.oddsLabel = oddsLabel;
        this.oddsValue = oddsValue;
        this.payLabel = payLabel;
        this.payValue = payValue;
        this.ticketFab = ticketFab;
        this.ticketIcon = ticketIcon;
        this.winLabel = winLabel;
        this.winValue = winValue;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent only shapes layout parameters during inflation; attachToParent true adds the root
     * afterwards and needs a non-null parent.
     */
    public static TicketFabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ticket_fab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TicketFabBinding bind(View view) {
        // The order of this array decides which ID the exception names. For example, with payLabel
        // and winValue both absent, payLabel is reported.
        int[] ids = {R.id.countIcon, R.id.itemCount, R.id.oddsLabel, R.id.oddsValue, R.id.payLabel, R.id.payValue,
            R.id.ticketFab, R.id.ticketIcon, R.id.winLabel, R.id.winValue};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        // Second lookup per ID. Each result is non-null because the loop above checked the same
        // IDs on the same view, and each explicit cast throws a ClassCastException if the view has
        // another type.
        return new TicketFabBinding((FrameLayout) view,
            (ImageView) ViewBindings.findChildViewById(view, R.id.countIcon),
            (TextView) ViewBindings.findChildViewById(view, R.id.itemCount),
            (TextView) ViewBindings.findChildViewById(view, R.id.oddsLabel),
            (TextView) ViewBindings.findChildViewById(view, R.id.oddsValue),
            (TextView) ViewBindings.findChildViewById(view, R.id.payLabel),
            (TextView) ViewBindings.findChildViewById(view, R.id.payValue),
            (LinearLayout) ViewBindings.findChildViewById(view, R.id.ticketFab),
            (ImageView) ViewBindings.findChildViewById(view, R.id.ticketIcon),
            (TextView) ViewBindings.findChildViewById(view, R.id.winLabel),
            (TextView) ViewBindings.findChildViewById(view, R.id.winValue));
    }
}
