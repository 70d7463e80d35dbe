/*
 * Binds the launch endpoint dialog layout: a LinearLayout root holding two spinners, a URL field
 * and a checkbox, inflated without a parent. bind resolves all four children first and then checks
 * them together. A layout lacking any of them is refused with one NullPointerException before a
 * binding exists.
 */
package melnotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for dialog_endpoint: the endpoint list, a custom URL, the partner API version and the
 * skip-tutorial box of the launch endpoint dialog.
 */
public final class DialogEndpointBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Spinner spinnerUrl;
    public final EditText editTextUrl;
    public final Spinner configPartners;
    public final CheckBox configEndpointTest;

    private DialogEndpointBinding(LinearLayout rootView, Spinner spinnerUrl, EditText editTextUrl, Spinner configPartners, CheckBox configEndpointTest) {
        this.rootView = rootView;
        this.spinnerUrl = spinnerUrl;
        this.editTextUrl = editTextUrl;
        this.configPartners = configPartners;
        this.configEndpointTest = configEndpointTest;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogEndpointBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_endpoint, null, false));
    }

    /**
     * Each lookup searches the whole subtree under view, so the four ids may sit at any depth.
     */
    public static DialogEndpointBinding bind(View view) {
        Spinner spinnerUrl = ViewBindings.findChildViewById(view, R.id.spinnerUrl);
        EditText editTextUrl = ViewBindings.findChildViewById(view, R.id.editTextUrl);
        Spinner configPartners = ViewBindings.findChildViewById(view, R.id.configPartners);
        CheckBox configEndpointTest = ViewBindings.findChildViewById(view, R.id.configEndpointTest);
        // Because the check is combined, the message cannot say which of the four views is
        // missing; the resource ids have to be compared by hand.
        if (spinnerUrl == null || editTextUrl == null || configPartners == null || configEndpointTest == null) {
            throw new NullPointerException("Missing required view in dialog_endpoint");
        }
        return new DialogEndpointBinding((LinearLayout) view, spinnerUrl, editTextUrl, configPartners, configEndpointTest);
    }
}
