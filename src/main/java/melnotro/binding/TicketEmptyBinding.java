/*
 * Wraps the empty-ticket panel, a LinearLayout with two info text views, and binds only from an
 * existing view, since there is no inflate. bind does no null checks, so a missing text view
 * leaves its field null. A null view argument makes the first findViewById call throw.
 */
package melnotro.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for ticket_state_empty: the two info lines of the empty ticket.
 */
public final class TicketEmptyBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView emptyInfoText;
    public final TextView emptyInfo2Text;

    private TicketEmptyBinding(LinearLayout rootView, TextView emptyInfoText, TextView emptyInfo2Text) {
        this.rootView = rootView;
        this.emptyInfoText = emptyInfoText;
        this.emptyInfo2Text = emptyInfo2Text;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TicketEmptyBinding bind(View view) {
        return new TicketEmptyBinding((LinearLayout) view, view.findViewById(R.id.empty_info_text),
                view.findViewById(R.id.empty_info2_text));
    }
}
