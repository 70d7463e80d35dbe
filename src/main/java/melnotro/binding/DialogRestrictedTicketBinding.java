/*
 * Wraps the restricted-stake dialog layout. inflate creates the view, and bind resolves six
 * required children through one generic lookup helper. The constructor is private, so only bind
 * creates instances, and every field is non-null once bind returns.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for dialog_restricted_ticket: the restricted stake offer with its countdown and answers.
 */
public final class DialogRestrictedTicketBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView restrictedTitle;
    public final TextView restrictedMessage;
    public final TextView restrictedValue;
    public final TextView restrictedCountdown;
    public final Button restrictedAccept;
    public final Button restrictedDecline;

    private DialogRestrictedTicketBinding(LinearLayout rootView, TextView restrictedTitle, TextView restrictedMessage,
                                          TextView restrictedValue, TextView restrictedCountdown,
                                          Button restrictedAccept, Button restrictedDecline) {
        this.rootView = rootView;
        this.restrictedTitle = restrictedTitle;
        this.restrictedMessage = restrictedMessage;
        this.restrictedValue = restrictedValue;
        this.restrictedCountdown = restrictedCountdown;
        this.restrictedAccept = restrictedAccept;
        this.restrictedDecline = restrictedDecline;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogRestrictedTicketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_restricted_ticket, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * T is inferred from the constructor parameter that each call feeds, so no casts are written.
     * If an ID resolves to a view of another type, the mismatch shows up as a ClassCastException
     * at the call site, not here. The name argument is used only in the message.
     */
    private static <T extends View> T require(View view, int id, String name) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return child;
    }

    public static DialogRestrictedTicketBinding bind(View view) {
        // Java evaluates arguments left to right, so the root cast to LinearLayout runs before any
        // child lookup, and a wrong root type fails first. After that, the first missing child is
        // reported, in the order title, message, value, countdown, accept, decline.
        return new DialogRestrictedTicketBinding((LinearLayout) view,
                require(view, R.id.restricted_title, "restricted_title"),
                require(view, R.id.restricted_message, "restricted_message"),
                require(view, R.id.restricted_value, "restricted_value"),
                require(view, R.id.restricted_countdown, "restricted_countdown"),
                require(view, R.id.restricted_accept, "restricted_accept"),
                require(view, R.id.restricted_decline, "restricted_decline"));
    }
}
