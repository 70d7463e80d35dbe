/*
 * Binds fragment_ticket, whose FrameLayout root holds the ticket list under a SwipeRefreshLayout,
 * the empty and outcome panels, a ComposeView and the footer controls. Unlike the checked
 * bindings, bind uses plain findViewById with no null checks. A missing direct view leaves its
 * field null. A missing included panel passes null into its nested bind, whose own findViewById
 * call then throws a NullPointerException that does not name the ID. The four outcome panels share
 * the TicketStateBinding type, but each gets its own instance over its own subtree.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for fragment_ticket: the ticket list under pull-to-refresh, the outcome screens that
 * replace it, the Compose accepted screen and the footer controls.
 */
public final class TicketBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Typed as plain View, so any view class at ticket_focus_view is accepted.
     */
    public final View ticketFocusView;
    public final SwipeRefreshLayout ticketSwipeRefreshLayout;
    /** The same view as ticketSwipeRefreshLayout. */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView ticketRecyclerView;
    public final View scrollShadow;
    public final TicketEmptyBinding viewEmptyTicket;
    /**
     * Rejected, error, accepted and OTP error panels are separate TicketStateBinding instances, so
     * setting the title on one leaves the others unchanged.
     */
    public final TicketStateBinding viewRejectedTicket;
    public final TicketStateBinding viewErrorTicket;
    public final TicketStateBinding viewAcceptedTicket;
    public final TicketStateBinding viewOtpErrorTicket;
    /**
     * If the view with this ID is not a ComposeView, the implicit cast when bind passes it to the
     * constructor throws a ClassCastException.
     */
    public final ComposeView viewAcceptedTicketNew;
    public final TicketFooterControlsBinding controlsLayout;

    private TicketBinding(FrameLayout rootView, View ticketFocusView, SwipeRefreshLayout ticketSwipeRefreshLayout,
                          RecyclerView ticketRecyclerView, View scrollShadow, TicketEmptyBinding viewEmptyTicket,
                          TicketStateBinding viewRejectedTicket, TicketStateBinding viewErrorTicket,
                          TicketStateBinding viewAcceptedTicket, TicketStateBinding viewOtpErrorTicket,
                          ComposeView viewAcceptedTicketNew, TicketFooterControlsBinding controlsLayout) {
        this.rootView = rootView;
        this.ticketFocusView = ticketFocusView;
        this.ticketSwipeRefreshLayout = ticketSwipeRefreshLayout;
        this.swipeRefreshLayout = ticketSwipeRefreshLayout;
        this.ticketRecyclerView = ticketRecyclerView;
        this.scrollShadow = scrollShadow;
        this.viewEmptyTicket = viewEmptyTicket;
        this.viewRejectedTicket = viewRejectedTicket;
        this.viewErrorTicket = viewErrorTicket;
        this.viewAcceptedTicket = viewAcceptedTicket;
        this.viewOtpErrorTicket = viewOtpErrorTicket;
        this.viewAcceptedTicketNew = viewAcceptedTicketNew;
        this.controlsLayout = controlsLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * There is no one-argument overload here; when attachToParent is true, parent must be non-null
     * for addView.
     */
    public static TicketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TicketBinding bind(View view) {
        // view.findViewById also matches view itself and searches all descendants, unlike the
        // ViewBindings.findChildViewById lookups in the checked bindings. Each nested bind
        // receives whatever view carries its ID, such as the view_rejected_ticket root, and
        // searches from there.
        return new TicketBinding((FrameLayout) view, view.findViewById(R.id.ticket_focus_view),
                view.findViewById(R.id.ticket_swipe_refresh_layout), view.findViewById(R.id.ticket_recycler_view),
                view.findViewById(R.id.scroll_shadow),
                TicketEmptyBinding.bind(view.findViewById(R.id.view_empty_ticket)),
                TicketStateBinding.bind(view.findViewById(R.id.view_rejected_ticket)),
                TicketStateBinding.bind(view.findViewById(R.id.view_error_ticket)),
                TicketStateBinding.bind(view.findViewById(R.id.view_accepted_ticket)),
                TicketStateBinding.bind(view.findViewById(R.id.view_otp_error_ticket)),
                view.findViewById(R.id.view_accepted_ticket_new),
                TicketFooterControlsBinding.bind(view.findViewById(R.id.controls_layout)));
    }
}
