/*
 * Binds the ticket detail status header row: a FrameLayout root around one ComposeView into which
 * the header is drawn. Both inflate overloads end in bind, which requires the ComposeView and
 * reports its absence by resource name.
 */
package melnotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;

import cz.pelvalin.fortuna.cz.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the ticket detail status header, drawn in Compose.
 */
public final class TicketDetailStatusHeaderRowBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ComposeView composeStatusHeaderContainer;

    /**
     * Unlike bind, the constructor takes both views directly and checks neither.
     */
    public TicketDetailStatusHeaderRowBinding(FrameLayout rootView, ComposeView composeStatusHeaderContainer) {
        this.rootView = rootView;
        this.composeStatusHeaderContainer = composeStatusHeaderContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * This overload always passes a null parent with attachToParent false, so no addView call
     * happens on this path.
     */
    public static TicketDetailStatusHeaderRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TicketDetailStatusHeaderRowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.ticket_detail_status_header_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TicketDetailStatusHeaderRowBinding bind(View view) {
        ComposeView composeStatusHeaderContainer = ViewBindings.findChildViewById(view, R.id.compose_status_header_container);
        if (composeStatusHeaderContainer == null) {
            // missing only builds the exception and the throw stays here, so the compiler sees
            // that bind ends on this branch.
            throw missing(view, R.id.compose_status_header_container);
        }
        return new TicketDetailStatusHeaderRowBinding((FrameLayout) view, composeStatusHeaderContainer);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
