/*
 * Binds the ticket_bet_live layout, the live section of a bet row, into its LinearLayout root and
 * four text views. It can be inflated on its own, but TicketBetBinding.bind also calls bind
 * directly on the live_layout child of a bet row, so the same checks run on both paths. bind looks
 * up the four views in order and throws a NullPointerException carrying the resource name of the
 * first one missing.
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
 * Binding for the live part of a ticket bet row: score, info, actual state and time.
 */
public final class TicketBetLiveBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView livescoreTextview;
    public final TextView liveInfoTextview;
    public final TextView liveactualTextview;
    public final TextView livetimeTextview;

    public TicketBetLiveBinding(LinearLayout rootView, TextView livescoreTextview, TextView liveInfoTextview, TextView liveactualTextview, TextView livetimeTextview) {
        this.rootView = rootView;
        this.livescoreTextview = livescoreTextview;
        this.liveInfoTextview = liveInfoTextview;
        this.liveactualTextview = liveactualTextview;
        this.livetimeTextview = livetimeTextview;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates to the three-argument form with no parent and no attachment.
     */
    public static TicketBetLiveBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * parent only supplies layout parameters; it is added to explicitly when attachToParent is
     * true and must then be non-null.
     */
    public static TicketBetLiveBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.ticket_bet_live, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * When reached from TicketBetBinding, view is the live_layout child, so these four IDs must
     * sit below that child and not elsewhere in the bet row.
     */
    public static TicketBetLiveBinding bind(View view) {
        TextView livescoreTextview = ViewBindings.findChildViewById(view, R.id.livescore_textview);
        if (livescoreTextview == null) {
            throw missing(view, R.id.livescore_textview);
        }
        TextView liveInfoTextview = ViewBindings.findChildViewById(view, R.id.live_info_textview);
        if (liveInfoTextview == null) {
            throw missing(view, R.id.live_info_textview);
        }
        TextView liveactualTextview = ViewBindings.findChildViewById(view, R.id.liveactual_textview);
        if (liveactualTextview == null) {
            throw missing(view, R.id.liveactual_textview);
        }
        TextView livetimeTextview = ViewBindings.findChildViewById(view, R.id.livetime_textview);
        if (livetimeTextview == null) {
            throw missing(view, R.id.livetime_textview);
        }
        // The root cast requires the live section's root to be a LinearLayout, whether it was
        // inflated here or found inside a bet row.
        return new TicketBetLiveBinding((LinearLayout) view, livescoreTextview, liveInfoTextview, liveactualTextview, livetimeTextview);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
