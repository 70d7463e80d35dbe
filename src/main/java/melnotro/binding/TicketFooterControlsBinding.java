/*
 * Wraps the ticket footer controls, a LinearLayout with an info text and a send Button, from an
 * existing view; TicketBinding.bind calls it for controls_layout. bind runs no checks, so missing
 * children become null fields and a null view throws a NullPointerException at the first
 * findViewById call.
 */
package melnotro.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for ticket_footer_controls: the ticket's footer line and its send button.
 */
public final class TicketFooterControlsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView footerInfo;
    public final Button footerSendButton;

    private TicketFooterControlsBinding(LinearLayout rootView, TextView footerInfo, Button footerSendButton) {
        this.rootView = rootView;
        this.footerInfo = footerInfo;
        this.footerSendButton = footerSendButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TicketFooterControlsBinding bind(View view) {
        return new TicketFooterControlsBinding((LinearLayout) view, view.findViewById(R.id.footer_info),
                view.findViewById(R.id.footer_send_button));
    }
}
