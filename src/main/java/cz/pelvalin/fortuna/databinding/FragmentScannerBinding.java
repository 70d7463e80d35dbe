/*
 * Wraps the FrameLayout root of fragment_scanner and its DecoratedBarcodeView; this binding can
 * only bind an existing view and cannot inflate one.
 */
package cz.pelvalin.fortuna.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for fragment_scanner: the camera barcode view and the switch-to-typing button over it.
 */
public final class FragmentScannerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final DecoratedBarcodeView barcodeView;

    private FragmentScannerBinding(FrameLayout rootView, DecoratedBarcodeView barcodeView) {
        this.rootView = rootView;
        this.barcodeView = barcodeView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentScannerBinding bind(View view) {
        // There is no null check here, so a missing barcode_view leaves barcodeView null instead
        // of throwing.
        return new FragmentScannerBinding((FrameLayout) view, view.findViewById(R.id.barcode_view));
    }
}
