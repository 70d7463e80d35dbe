/*
 * Binds dialog_biometrics, exposing its message text and checkbox. inflate creates the view with
 * no parent, and bind returns a binding only when both children exist.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.pelvalin.fortuna.cz.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for dialog_biometrics: the message and the "don't ask again" checkbox of the biometric login offer. */
public final class BiometricsDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView message;
    public final CheckBox checkbox;

    public BiometricsDialogBinding(LinearLayout rootView, TextView message, CheckBox checkbox) {
        this.rootView = rootView;
        this.message = message;
        this.checkbox = checkbox;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BiometricsDialogBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_biometrics, null, false));
    }

    /**
     * id tracks the lookup in progress: it starts as R.id.message and becomes R.id.checkbox once
     * message is found. The single throw therefore names the first missing view. Example: with
     * message present and checkbox absent, the exception message ends in checkbox.
     */
    public static BiometricsDialogBinding bind(View view) {
        int id = R.id.message;
        TextView message = ViewBindings.findChildViewById(view, R.id.message);
        if (message != null) {
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(view, R.id.checkbox);
            if (checkbox != null) {
                return new BiometricsDialogBinding((LinearLayout) view, message, checkbox);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
