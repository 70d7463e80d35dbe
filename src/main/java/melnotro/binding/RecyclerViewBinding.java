/*
 * Wraps a layout whose root is itself a RecyclerView, exposing that one view through both rootView
 * and recyclerView.
 */
package melnotro.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerViewBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView recyclerView;

    public RecyclerViewBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.recyclerView = recyclerView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RecyclerView getRoot() {
        return this.rootView;
    }

    /**
     * A null view throws NullPointerException with the message "rootView", and a non-RecyclerView
     * view throws ClassCastException. Otherwise the same object fills both fields.
     */
    public static RecyclerViewBinding bind(View view) {
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new RecyclerViewBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }
}
