/*
 * Binds the not-logged-in overlay layout: a LinearLayout root holding a title, a body text and one
 * button. inflate builds the tree, and bind fails fast on the first missing child. The constructor
 * is private, so every instance comes from bind and carries all three views.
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
 * Binding for fragment_not_logged_client_overlay: the log-in overlay over a screen that needs a signed-in client.
 */
public final class FragmentNotLoggedClientOverlayBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvText;
    /**
     * The overlay's only action view. The binding attaches no listener, so what it does is set by
     * whoever holds the binding.
     */
    public final Button button;

    private FragmentNotLoggedClientOverlayBinding(LinearLayout rootView, TextView tvTitle, TextView tvText, Button button) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvText = tvText;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentNotLoggedClientOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only influences the root's layout params. The view
        // is attached below only when attachToParent is true, and then the parent must not be
        // null.
        View view = inflater.inflate(R.layout.fragment_not_logged_client_overlay, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookups go tv_title, tv_text, button, and the message names only the first absent ID.
     * The root cast to LinearLayout comes last.
     */
    public static FragmentNotLoggedClientOverlayBinding bind(View view) {
        TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: tv_title");
        }
        TextView tvText = ViewBindings.findChildViewById(view, R.id.tv_text);
        if (tvText == null) {
            throw new NullPointerException("Missing required view with ID: tv_text");
        }
        Button button = ViewBindings.findChildViewById(view, R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: button");
        }
        return new FragmentNotLoggedClientOverlayBinding((LinearLayout) view, tvTitle, tvText, button);
    }
}
