/*
 * Binds the snapshot layout: a LinearLayout root with an included barcode layout, a button and a
 * text view. Only bind is provided, so the caller inflates the layout. bind requires the three
 * children in order and reports the first missing id.
 */
package melnotro.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.pelvalin.fortuna.cz.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SnapshotBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final BarcodeLayoutBinding barcodeLayout;
    /**
     * When built by bind, this is the same object as rootView.
     */
    public final LinearLayout rootLayout;
    public final Button snapshotButton;
    public final TextView snapshotText;

    public SnapshotBinding(LinearLayout linearLayout, BarcodeLayoutBinding barcodeLayoutBinding, LinearLayout linearLayout2, Button button, TextView textView) {
        this.rootView = linearLayout;
        this.barcodeLayout = barcodeLayoutBinding;
        this.rootLayout = linearLayout2;
        this.snapshotButton = button;
        this.snapshotText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SnapshotBinding bind(View view) {
        // i tracks the id of the current lookup for the error message. The root cast below does
        // not change it, since the root has no lookup.
        int i = R.id.barcode_layout;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.barcode_layout);
        if (findChildViewById != null) {
            // The included barcode layout gets its own binding, whose bind applies its own checks
            // to that subtree before the button lookup runs.
            BarcodeLayoutBinding bind = BarcodeLayoutBinding.bind(findChildViewById);
            LinearLayout linearLayout = (LinearLayout) view;
            i = R.id.snapshot_button;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.snapshot_button);
            if (button != null) {
                i = R.id.snapshot_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.snapshot_text);
                if (textView != null) {
                    // linearLayout is passed twice, filling both rootView and rootLayout.
                    return new SnapshotBinding(linearLayout, bind, linearLayout, button, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
