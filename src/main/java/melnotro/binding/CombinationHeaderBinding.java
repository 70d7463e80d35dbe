/*
 * Binds combination_header, whose only field is a nested CombinationRowBinding for the child with
 * ID row. bind finds that child, then delegates to CombinationRowBinding.bind. The header
 * therefore succeeds only if the row also has its label, values and currency views and a
 * LinearLayout root.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cz.pelvalin.fortuna.cz.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the combinations sub-header: one combination row holding the column labels.
 */
public final class CombinationHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CombinationRowBinding row;

    public CombinationHeaderBinding(LinearLayout rootView, CombinationRowBinding row) {
        this.rootView = rootView;
        this.row = row;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CombinationHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CombinationHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.combination_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CombinationHeaderBinding bind(View view) {
        // The row view is found as a plain View; its type and children are checked by the nested
        // bind.
        View rowView = ViewBindings.findChildViewById(view, R.id.row);
        if (rowView == null) {
            throw missing(view, R.id.row);
        }
        // A failure here throws from CombinationRowBinding with that row's missing ID, not from
        // this class's missing.
        CombinationRowBinding row = CombinationRowBinding.bind(rowView);
        return new CombinationHeaderBinding((LinearLayout) view, row);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
