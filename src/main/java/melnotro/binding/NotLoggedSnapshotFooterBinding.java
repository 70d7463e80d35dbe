/*
 * Wraps the not-logged snapshot footer layout, a LinearLayout root with one text view for an
 * additional bet count, in a typed binding. inflate passes the new root to bind. bind requires
 * that single child and fails with its resource name if it is absent.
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

public final class NotLoggedSnapshotFooterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView additionalBetCountText;

    public NotLoggedSnapshotFooterBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.additionalBetCountText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static NotLoggedSnapshotFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // false keeps the footer root as the returned view. Attaching is done by hand when z is
        // true, and that case requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.not_logged_snapshot_footer, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static NotLoggedSnapshotFooterBinding bind(View view) {
        // With only one required child, no running id variable is needed, and the throw below
        // names that id directly.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.additional_bet_count_text);
        if (textView != null) {
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new NotLoggedSnapshotFooterBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.additional_bet_count_text)));
    }
}
