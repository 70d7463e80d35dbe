/*
 * Binds one bet row of the ticket detail, the ticket_bet layout, into a LinearLayout root and
 * seventeen typed references, one of which is a nested TicketBetLiveBinding for the live section.
 * inflate creates the tree, with a null or supplied parent, and passes it to bind. bind resolves
 * every required child in a fixed order and stops at the first it cannot find, throwing a
 * NullPointerException whose message comes from the private missing helper. The live section is
 * bound as soon as its container is found, before the remaining views are checked. All fields are
 * final and set once in the constructor.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cz.pelvalin.fortuna.utils.GlowRecyclerView;

import cz.pelvalin.fortuna.cz.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a bet row of the ticket detail: event, odds, result, live state, note, its bet builder legs and the detail button.
 */
public final class TicketBetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView sportIconImageview;
    public final ImageView resultIconImageview;
    /**
     * The live section is held as its own binding, so its text views are reached through
     * liveLayout rather than as fields of this class.
     */
    public final TicketBetLiveBinding liveLayout;
    public final TextView rateTextview;
    public final TextView resultTextview;
    public final TextView eventNameTextview;
    public final TextView infoTextview;
    public final TextView noteTextview;
    public final ImageView noteImage;
    public final ImageView systemBetFix;
    public final TextView datetimeTextview;
    public final TextView infoTypeTextview;
    /**
     * The three bet builder views are looked up independently by ID, and bind requires all three
     * to exist in the layout.
     */
    public final RelativeLayout betbuilderWrapper;
    public final ProgressBar betbuilderProgress;
    /**
     * Typed as the app's GlowRecyclerView, so the view at this ID must be of that class or the
     * implicit cast on the generic lookup throws a ClassCastException.
     */
    public final GlowRecyclerView betbuilderSubmarkets;
    /**
     * btnLegCopy and detailButton are typed as plain View, so any view class at these IDs
     * satisfies the lookup; callers needing widget-specific methods must cast.
     */
    public final View btnLegCopy;
    public final View detailButton;

    /**
     * The public constructor takes the views in the same order bind resolves them and runs no null
     * checks of its own, so a binding built directly holds whatever is passed.
     */
    public TicketBetBinding(LinearLayout rootView, ImageView sportIconImageview, ImageView resultIconImageview, TicketBetLiveBinding liveLayout, TextView rateTextview, TextView resultTextview, TextView eventNameTextview, TextView infoTextview, TextView noteTextview, ImageView noteImage, ImageView systemBetFix, TextView datetimeTextview, TextView infoTypeTextview, RelativeLayout betbuilderWrapper, ProgressBar betbuilderProgress, GlowRecyclerView betbuilderSubmarkets, View btnLegCopy, View detailButton) {
        this.rootView = rootView;
        this.sportIconImageview = sportIconImageview;
        this.resultIconImageview = resultIconImageview;
        this.liveLayout = liveLayout;
        this.rateTextview = rateTextview;
        this.resultTextview = resultTextview;
        this.eventNameTextview = eventNameTextview;
        this.infoTextview = infoTextview;
        this.noteTextview = noteTextview;
        this.noteImage = noteImage;
        this.systemBetFix = systemBetFix;
        this.datetimeTextview = datetimeTextview;
        this.infoTypeTextview = infoTypeTextview;
        this.betbuilderWrapper = betbuilderWrapper;
        this.betbuilderProgress = betbuilderProgress;
        this.betbuilderSubmarkets = betbuilderSubmarkets;
        this.btnLegCopy = btnLegCopy;
        this.detailButton = detailButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the inflated root gets no layout parameters from a parent and is not
     * attached to anything.
     */
    public static TicketBetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching so parent only shapes layout parameters; attachToParent true with
     * a null parent fails at addView.
     */
    public static TicketBetBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.ticket_bet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup searches the children of view through ViewBindings.findChildViewById, and the
     * checks run in declaration order. For example, if result_icon_imageview and rate_textview are
     * both absent, the exception names result_icon_imageview because it is checked first.
     */
    public static TicketBetBinding bind(View view) {
        ImageView sportIconImageview = ViewBindings.findChildViewById(view, R.id.sport_icon_imageview);
        if (sportIconImageview == null) {
            throw missing(view, R.id.sport_icon_imageview);
        }
        ImageView resultIconImageview = ViewBindings.findChildViewById(view, R.id.result_icon_imageview);
        if (resultIconImageview == null) {
            throw missing(view, R.id.result_icon_imageview);
        }
        View liveLayoutView = ViewBindings.findChildViewById(view, R.id.live_layout);
        if (liveLayoutView == null) {
            throw missing(view, R.id.live_layout);
        }
        // The nested bind runs right after live_layout is found, so a view missing inside the live
        // section is reported before rate_textview and the later views are checked.
        TicketBetLiveBinding liveLayout = TicketBetLiveBinding.bind(liveLayoutView);
        TextView rateTextview = ViewBindings.findChildViewById(view, R.id.rate_textview);
        if (rateTextview == null) {
            throw missing(view, R.id.rate_textview);
        }
        TextView resultTextview = ViewBindings.findChildViewById(view, R.id.result_textview);
        if (resultTextview == null) {
            throw missing(view, R.id.result_textview);
        }
        TextView eventNameTextview = ViewBindings.findChildViewById(view, R.id.event_name_textview);
        if (eventNameTextview == null) {
            throw missing(view, R.id.event_name_textview);
        }
        TextView infoTextview = ViewBindings.findChildViewById(view, R.id.info_textview);
        if (infoTextview == null) {
            throw missing(view, R.id.info_textview);
        }
        TextView noteTextview = ViewBindings.findChildViewById(view, R.id.note_textview);
        if (noteTextview == null) {
            throw missing(view, R.id.note_textview);
        }
        ImageView noteImage = ViewBindings.findChildViewById(view, R.id.note_image);
        if (noteImage == null) {
            throw missing(view, R.id.note_image);
        }
        ImageView systemBetFix = ViewBindings.findChildViewById(view, R.id.system_bet_fix);
        if (systemBetFix == null) {
            throw missing(view, R.id.system_bet_fix);
        }
        TextView datetimeTextview = ViewBindings.findChildViewById(view, R.id.datetime_textview);
        if (datetimeTextview == null) {
            throw missing(view, R.id.datetime_textview);
        }
        TextView infoTypeTextview = ViewBindings.findChildViewById(view, R.id.info_type_textview);
        if (infoTypeTextview == null) {
            throw missing(view, R.id.info_type_textview);
        }
        RelativeLayout betbuilderWrapper = ViewBindings.findChildViewById(view, R.id.betbuilder_wrapper);
        if (betbuilderWrapper == null) {
            throw missing(view, R.id.betbuilder_wrapper);
        }
        ProgressBar betbuilderProgress = ViewBindings.findChildViewById(view, R.id.betbuilder_progress);
        if (betbuilderProgress == null) {
            throw missing(view, R.id.betbuilder_progress);
        }
        GlowRecyclerView betbuilderSubmarkets = ViewBindings.findChildViewById(view, R.id.betbuilder_submarkets);
        if (betbuilderSubmarkets == null) {
            throw missing(view, R.id.betbuilder_submarkets);
        }
        View btnLegCopy = ViewBindings.findChildViewById(view, R.id.btn_leg_copy);
        if (btnLegCopy == null) {
            throw missing(view, R.id.btn_leg_copy);
        }
        View detailButton = ViewBindings.findChildViewById(view, R.id.detail_button);
        if (detailButton == null) {
            throw missing(view, R.id.detail_button);
        }
        // The root cast requires ticket_bet's root to be a LinearLayout; it runs only after all
        // seventeen child lookups have succeeded.
        return new TicketBetBinding((LinearLayout) view, sportIconImageview, resultIconImageview, liveLayout, rateTextview, resultTextview, eventNameTextview, infoTextview, noteTextview, noteImage, systemBetFix, datetimeTextview, infoTypeTextview, betbuilderWrapper, betbuilderProgress, betbuilderSubmarkets, btnLegCopy, detailButton);
    }

    /**
     * Builds but does not throw the exception; each caller writes throw missing(...) so every
     * failed branch ends there. getResourceName returns a name in the form package:type/entry.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
