/*
 * Holds typed references to the four children of fragment_bar_code under its LinearLayout root.
 * inflate builds the layout and calls bind, which checks each id in turn before the constructor
 * stores the views.
 */
package cz.pelvalin.fortuna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for fragment_bar_code: the player card: logo, barcode of the card number, the number and a hint.
 */
public final class FragmentBarCodeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imgLogo;
    public final LinearLayout barcodeLayout;
    public final TextView textCardNumber;
    public final TextView textInfo;

    private FragmentBarCodeBinding(LinearLayout rootView, ImageView imgLogo, LinearLayout barcodeLayout, TextView textCardNumber, TextView textInfo) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.barcodeLayout = barcodeLayout;
        this.textCardNumber = textCardNumber;
        this.textInfo = textInfo;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent only supplies layout params; the view is attached by hand when attachToParent is
     * true, which then requires a non-null parent.
     */
    public static FragmentBarCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_bar_code, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The first id not found among the root's descendants throws a NullPointerException naming it,
     * and the remaining ids are left unchecked.
     */
    public static FragmentBarCodeBinding bind(View view) {
        ImageView imgLogo = ViewBindings.findChildViewById(view, R.id.img_logo);
        if (imgLogo == null) {
            throw new NullPointerException("Missing required view with ID: img_logo");
        }
        LinearLayout barcodeLayout = ViewBindings.findChildViewById(view, R.id.barcode_layout);
        if (barcodeLayout == null) {
            throw new NullPointerException("Missing required view with ID: barcode_layout");
        }
        TextView textCardNumber = ViewBindings.findChildViewById(view, R.id.text_card_number);
        if (textCardNumber == null) {
            throw new NullPointerException("Missing required view with ID: text_card_number");
        }
        TextView textInfo = ViewBindings.findChildViewById(view, R.id.text_info);
        if (textInfo == null) {
            throw new NullPointerException("Missing required view with ID: text_info");
        }
        // A root that is not a LinearLayout fails here with ClassCastException.
        return new FragmentBarCodeBinding((LinearLayout) view, imgLogo, barcodeLayout, textCardNumber, textInfo);
    }
}
