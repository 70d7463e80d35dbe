/*
 * Gives typed access to the views of the vegas_cross_sell layout. inflate creates the layout and
 * passes it to bind, which looks up the message text and the checkbox by id and wraps them
 * together with the root. Callers then read messageText and doNotShowCheckBox through the public
 * final fields, and getRoot returns the LinearLayout to place on screen.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for vegas_cross_sell: the Vegas cross-sell dialog body: message and do-not-show box.
 */
public final class VegasCrossSellBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView messageText;
    public final CheckBox doNotShowCheckBox;

    private VegasCrossSellBinding(LinearLayout rootView, TextView messageText, CheckBox doNotShowCheckBox) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.doNotShowCheckBox = doNotShowCheckBox;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The view is inflated without attaching, so its layout params still come from parent, and it
     * is added by hand only when asked. With attachToParent true the parent must be non-null.
     */
    public static VegasCrossSellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.vegas_cross_sell, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws a NullPointerException naming the first missing id. The given view must itself be the
     * LinearLayout root, or the cast below throws.
     */
    public static VegasCrossSellBinding bind(View view) {
        TextView messageText = ViewBindings.findChildViewById(view, R.id.message_text);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: message_text");
        }
        CheckBox doNotShowCheckBox = ViewBindings.findChildViewById(view, R.id.do_not_show_check_box);
        if (doNotShowCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: do_not_show_check_box");
        }
        return new VegasCrossSellBinding((LinearLayout) view, messageText, doNotShowCheckBox);
    }
}
