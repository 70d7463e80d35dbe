/*
 * Binds combination_row, a LinearLayout with label, values and currency text views. Besides
 * standalone inflation, CombinationHeaderBinding.bind calls bind on a row view nested in its own
 * layout. The same IDs and root type must therefore hold there too.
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

/**
 * Binding for a combination row of the ticket detail: label, values and currency.
 */
public final class CombinationRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView labelTextview;
    public final TextView valuesTextview;
    public final TextView currencyTextview;

    /**
     * Stores the views unchecked; bind is the path that guarantees all three are non-null.
     */
    public CombinationRowBinding(LinearLayout rootView, TextView labelTextview, TextView valuesTextview, TextView currencyTextview) {
        this.rootView = rootView;
        this.labelTextview = labelTextview;
        this.valuesTextview = valuesTextview;
        this.currencyTextview = currencyTextview;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CombinationRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes parent to the inflater for layout params but never attaches through it. addView runs
     * only when attachToParent is true, and it needs a non-null parent.
     */
    public static CombinationRowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.combination_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks label, then values, then currency, and the first missing one ends the call. For
     * example, a row without values_textview reports that ID and never looks for
     * currency_textview.
     */
    public static CombinationRowBinding bind(View view) {
        TextView labelTextview = ViewBindings.findChildViewById(view, R.id.label_textview);
        if (labelTextview == null) {
            throw missing(view, R.id.label_textview);
        }
        TextView valuesTextview = ViewBindings.findChildViewById(view, R.id.values_textview);
        if (valuesTextview == null) {
            throw missing(view, R.id.values_textview);
        }
        TextView currencyTextview = ViewBindings.findChildViewById(view, R.id.currency_textview);
        if (currencyTextview == null) {
            throw missing(view, R.id.currency_textview);
        }
        return new CombinationRowBinding((LinearLayout) view, labelTextview, valuesTextview, currencyTextview);
    }

    /**
     * getResourceName gives the readable entry name used in the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
