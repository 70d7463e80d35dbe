/*
 * Wraps one ticket outcome panel, a LinearLayout with a title, a message and primary and secondary
 * buttons, from an existing view. TicketBinding.bind creates four separate instances, one per
 * outcome panel, and each searches only its own subtree. No null checks run: absent children
 * become null fields, and a null view throws a NullPointerException on the first findViewById
 * call.
 */
package melnotro.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for ticket_state: one outcome screen of the ticket (accepted, rejected, error, OTP error)
 * with its title, message and two buttons.
 */
public final class TicketStateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView stateTitle;
    public final TextView stateMessage;
    public final Button statePrimaryButton;
    public final Button stateSecondaryButton;

    private TicketStateBinding(LinearLayout rootView, TextView stateTitle, TextView stateMessage,
                               Button statePrimaryButton, Button stateSecondaryButton) {
        this.rootView = rootView;
        this.stateTitle = stateTitle;
        this.stateMessage = stateMessage;
        this.statePrimaryButton = statePrimaryButton;
        this.stateSecondaryButton = stateSecondaryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TicketStateBinding bind(View view) {
        // All four panels use the same child IDs, so the subtree passed in alone decides which
        // panel's views are bound.
        return new TicketStateBinding((LinearLayout) view, view.findViewById(R.id.state_title),
                view.findViewById(R.id.state_message), view.findViewById(R.id.state_primary_button),
                view.findViewById(R.id.state_secondary_button));
    }
}
