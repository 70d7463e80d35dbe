/*
 * Binds the activity_no_network layout, exposing its error text and retry button. Instances come
 * only from bind, since the constructor is private, and inflate always builds a detached view with
 * no parent.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for activity_no_network: the message and the retry button.
 */
public final class ActivityNoNetworkBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView errorText;
    public final Button retryButton;

    private ActivityNoNetworkBinding(LinearLayout rootView, TextView errorText, Button retryButton) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.retryButton = retryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNoNetworkBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_no_network, null, false));
    }

    /**
     * Both lookups run before one combined check, so the exception message does not say which view
     * is missing. The per-ID messages of the other bindings do name it.
     */
    public static ActivityNoNetworkBinding bind(View view) {
        TextView errorText = ViewBindings.findChildViewById(view, R.id.errorText);
        Button retryButton = ViewBindings.findChildViewById(view, R.id.retryButton);
        if (errorText == null || retryButton == null) {
            throw new NullPointerException("Missing required view in activity_no_network");
        }
        return new ActivityNoNetworkBinding((LinearLayout) view, errorText, retryButton);
    }
}
