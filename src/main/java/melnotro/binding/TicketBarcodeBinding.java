/*
 * Binds the ticket_barcode layout into its LinearLayout root plus a nested SnapshotBinding built
 * from the child with ID content. The one-argument inflate passes a null parent and no attachment.
 * The three-argument form inflates and then calls bind, which resolves the nested binding before
 * constructing this one.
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
 * Binding for the ticket detail snapshot row: the snapshot panel with its barcode.
 */
public final class TicketBarcodeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SnapshotBinding content;

    public TicketBarcodeBinding(LinearLayout rootView, SnapshotBinding content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TicketBarcodeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * parent only supplies layout parameters during inflation; when attachToParent is true the
     * view is added afterwards, so parent must then be non-null.
     */
    public static TicketBarcodeBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.ticket_barcode, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TicketBarcodeBinding bind(View view) {
        View contentView = ViewBindings.findChildViewById(view, R.id.content);
        if (contentView == null) {
            // missing reads the resource's full name from the view's Resources, so the message
            // carries the package-qualified name; an ID unknown to those resources makes
            // getResourceName throw instead.
            throw missing(view, R.id.content);
        }
        SnapshotBinding content = SnapshotBinding.bind(contentView);
        return new TicketBarcodeBinding((LinearLayout) view, content);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
