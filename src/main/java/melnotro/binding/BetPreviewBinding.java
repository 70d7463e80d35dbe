/*
 * Binds the bet_preview layout: an image badge plus name and desc text views under a LinearLayout
 * root. Both inflate overloads end in bind, which looks the three children up in that order. It
 * throws a NullPointerException naming the first one missing.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.pelvalin.fortuna.cz.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a bonus bet row of the ticket detail: badge, name and description.
 */
public final class BetPreviewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView badge;
    public final TextView name;
    public final TextView desc;

    public BetPreviewBinding(LinearLayout rootView, ImageView badge, TextView name, TextView desc) {
        this.rootView = rootView;
        this.badge = badge;
        this.name = name;
        this.desc = desc;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BetPreviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the view to parent only on request, so bind always
     * sees the bet_preview root.
     */
    public static BetPreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.bet_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * badge is the only ImageView; the other lookups are TextViews. A view of the wrong type under
     * one of these IDs fails with a ClassCastException when assigned.
     */
    public static BetPreviewBinding bind(View view) {
        ImageView badge = ViewBindings.findChildViewById(view, R.id.badge);
        if (badge == null) {
            throw missing(view, R.id.badge);
        }
        TextView name = ViewBindings.findChildViewById(view, R.id.name);
        if (name == null) {
            throw missing(view, R.id.name);
        }
        TextView desc = ViewBindings.findChildViewById(view, R.id.desc);
        if (desc == null) {
            throw missing(view, R.id.desc);
        }
        return new BetPreviewBinding((LinearLayout) view, badge, name, desc);
    }

    /**
     * Resolves the ID to its resource name for the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
