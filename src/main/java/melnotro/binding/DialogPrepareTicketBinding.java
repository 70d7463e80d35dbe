/*
 * Inflates the prepared-ticket dialog layout and gathers its info text and four buttons into one
 * holder of final fields. inflate hands the new view to bind, or a caller can call bind on a view
 * it has already inflated. bind checks each required child in a fixed order and fails on the first
 * one that is absent, so a binding returned by bind has every field non-null.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.pelvalin.fortuna.cz.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the prepared ticket dialog: the info text and its buttons (my tickets, show ticket, branches, close).
 */
public final class DialogPrepareTicketBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView infoText;
    public final Button myTicketsButton;
    public final Button showTicketButton;
    public final Button branchesButton;
    public final Button closeButton;

    /**
     * The constructor is public and does no checks, so it stores whatever views it is given. Only
     * bind guarantees non-null fields.
     */
    public DialogPrepareTicketBinding(LinearLayout rootView, TextView infoText, Button myTicketsButton, Button showTicketButton, Button branchesButton, Button closeButton) {
        this.rootView = rootView;
        this.infoText = infoText;
        this.myTicketsButton = myTicketsButton;
        this.showTicketButton = showTicketButton;
        this.branchesButton = branchesButton;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * This shorthand gives a detached root. With no parent, the inflater has no container to build
     * the root's layout params from.
     */
    public static DialogPrepareTicketBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogPrepareTicketBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only supplies layout params,
        // and addView below does the attaching. Passing attachToParent as true with a null parent
        // fails at addView.
        View view = layoutInflater.inflate(R.layout.dialog_prepare_ticket, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogPrepareTicketBinding bind(View view) {
        TextView infoText = ViewBindings.findChildViewById(view, R.id.info_text);
        if (infoText == null) {
            throw missing(view, R.id.info_text);
        }
        Button myTicketsButton = ViewBindings.findChildViewById(view, R.id.my_tickets_button);
        if (myTicketsButton == null) {
            throw missing(view, R.id.my_tickets_button);
        }
        Button showTicketButton = ViewBindings.findChildViewById(view, R.id.show_ticket_button);
        if (showTicketButton == null) {
            throw missing(view, R.id.show_ticket_button);
        }
        Button branchesButton = ViewBindings.findChildViewById(view, R.id.branches_button);
        if (branchesButton == null) {
            throw missing(view, R.id.branches_button);
        }
        Button closeButton = ViewBindings.findChildViewById(view, R.id.close_button);
        if (closeButton == null) {
            throw missing(view, R.id.close_button);
        }
        return new DialogPrepareTicketBinding((LinearLayout) view, infoText, myTicketsButton, showTicketButton, branchesButton, closeButton);
    }

    /**
     * Builds the error but does not throw it. getResourceName puts the full package:type/name form
     * in the message, not the bare ID.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
