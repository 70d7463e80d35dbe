/*
 * Binds ticket_detail_footer_row, the footer of the ticket detail. It holds a root LinearLayout,
 * an inner footerLayout, seven SummaryView rows, the early cash-out Button, the denied-reason text
 * and a nested BarcodeLayoutBinding. The three-argument inflate builds the tree and calls bind.
 * bind checks eleven children in order via ViewBindings.findChildViewById and throws a
 * NullPointerException naming the first missing resource. The barcode section is bound last, once
 * its container is found, and only then is the binding constructed.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import cz.pelvalin.fortuna.view.SummaryView;

import cz.pelvalin.fortuna.cz.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the ticket detail footer: the summary rows, the early cash-out button with its denied reason, and the barcode.
 */
public final class TicketDetailFooterRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * footerLayout is found among the root's descendants, so it is always a different LinearLayout
     * from rootView.
     */
    public final LinearLayout footerLayout;
    /**
     * The seven summary rows use the app's SummaryView type; each lookup's implicit cast requires
     * the view at that ID to be of that class.
     */
    public final SummaryView ownerNickname;
    public final SummaryView ticketNumber;
    public final SummaryView placementTime;
    public final SummaryView source;
    public final SummaryView dateEvaluated;
    public final SummaryView datePayedOut;
    public final SummaryView exchangeRate;
    /**
     * earlycashoutButton and deniedReasonText are looked up independently, and bind requires both
     * to exist in the layout.
     */
    public final Button earlycashoutButton;
    public final TextView deniedReasonText;
    /**
     * A nested binding over the barcode_layout child, whose own views are resolved by
     * BarcodeLayoutBinding.bind.
     */
    public final BarcodeLayoutBinding barcodeLayout;

    /**
     * The public constructor takes views in the order bind resolves them and performs no checks of
     * its own.
     */
    public TicketDetailFooterRowBinding(LinearLayout rootView, LinearLayout footerLayout, SummaryView ownerNickname, SummaryView ticketNumber, SummaryView placementTime, SummaryView source, SummaryView dateEvaluated, SummaryView datePayedOut, SummaryView exchangeRate, Button earlycashoutButton, TextView deniedReasonText, BarcodeLayoutBinding barcodeLayout) {
        this.rootView = rootView;
        this.footerLayout = footerLayout;
        this.ownerNickname = ownerNickname;
        this.ticketNumber = ticketNumber;
        this.placementTime = placementTime;
        this.source = source;
        this.dateEvaluated = dateEvaluated;
        this.datePayedOut = datePayedOut;
        this.exchangeRate = exchangeRate;
        this.earlycashoutButton = earlycashoutButton;
        this.deniedReasonText = deniedReasonText;
        this.barcodeLayout = barcodeLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with no parent and no attachment, so the root gets no parent layout parameters.
     */
    public static TicketDetailFooterRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching so parent only shapes layout parameters; it is attached
     * afterwards when requested, which needs a non-null parent.
     */
    public static TicketDetailFooterRowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.ticket_detail_footer_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TicketDetailFooterRowBinding bind(View view) {
        // Lookups run top to bottom. For example, with both source and exchange_rate missing, the
        // exception names source because it is checked first.
        LinearLayout footerLayout = ViewBindings.findChildViewById(view, R.id.footer_layout);
        if (footerLayout == null) {
            throw missing(view, R.id.footer_layout);
        }
        SummaryView ownerNickname = ViewBindings.findChildViewById(view, R.id.owner_nickname);
        if (ownerNickname == null) {
            throw missing(view, R.id.owner_nickname);
        }
        SummaryView ticketNumber = ViewBindings.findChildViewById(view, R.id.ticket_number);
        if (ticketNumber == null) {
            throw missing(view, R.id.ticket_number);
        }
        SummaryView placementTime = ViewBindings.findChildViewById(view, R.id.placement_time);
        if (placementTime == null) {
            throw missing(view, R.id.placement_time);
        }
        SummaryView source = ViewBindings.findChildViewById(view, R.id.source);
        if (source == null) {
            throw missing(view, R.id.source);
        }
        SummaryView dateEvaluated = ViewBindings.findChildViewById(view, R.id.date_evaluated);
        if (dateEvaluated == null) {
            throw missing(view, R.id.date_evaluated);
        }
        SummaryView datePayedOut = ViewBindings.findChildViewById(view, R.id.date_payed_out);
        if (datePayedOut == null) {
            throw missing(view, R.id.date_payed_out);
        }
        SummaryView exchangeRate = ViewBindings.findChildViewById(view, R.id.exchange_rate);
        if (exchangeRate == null) {
            throw missing(view, R.id.exchange_rate);
        }
        Button earlycashoutButton = ViewBindings.findChildViewById(view, R.id.earlycashout_button);
        if (earlycashoutButton == null) {
            throw missing(view, R.id.earlycashout_button);
        }
        TextView deniedReasonText = ViewBindings.findChildViewById(view, R.id.denied_reason_text);
        if (deniedReasonText == null) {
            throw missing(view, R.id.denied_reason_text);
        }
        View barcodeLayoutView = ViewBindings.findChildViewById(view, R.id.barcode_layout);
        if (barcodeLayoutView == null) {
            throw missing(view, R.id.barcode_layout);
        }
        // BarcodeLayoutBinding.bind runs only after all ten other views were found, so anything it
        // throws comes after those checks have passed.
        BarcodeLayoutBinding barcodeLayout = BarcodeLayoutBinding.bind(barcodeLayoutView);
        return new TicketDetailFooterRowBinding((LinearLayout) view, footerLayout, ownerNickname, ticketNumber, placementTime, source, dateEvaluated, datePayedOut, exchangeRate, earlycashoutButton, deniedReasonText, barcodeLayout);
    }

    /**
     * Returns rather than throws, so callers write throw missing(...). getResourceName yields the
     * package:type/entry form used in the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
