/*
 * Wraps the barcode_layout root as a LinearLayout with no child fields. bind checks only that a
 * view was passed, then casts it.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cz.pelvalin.fortuna.cz.R;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the barcode layout; its callers use only the root.
 */
public final class BarcodeLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public BarcodeLayoutBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only the three-argument inflate exists here. z decides whether the view is added to
     * viewGroup, which must be non-null when z is true.
     */
    public static BarcodeLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.barcode_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BarcodeLayoutBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new BarcodeLayoutBinding((LinearLayout) view);
    }
}
