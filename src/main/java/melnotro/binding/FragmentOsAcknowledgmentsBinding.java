/*
 * Binds the acknowledgments screen: a FrameLayout root whose one required child is a RecyclerView.
 * bind finds and checks that child before wrapping both.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for fragment_os_acknowledgments: the open-source libraries list.
 */
public final class FragmentOsAcknowledgmentsBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Only the RecyclerView is bound here. Its adapter and layout manager are not set, so the
     * caller must supply them before it shows any rows.
     */
    public final RecyclerView recyclerViewContent;

    private FragmentOsAcknowledgmentsBinding(FrameLayout rootView, RecyclerView recyclerViewContent) {
        this.rootView = rootView;
        this.recyclerViewContent = recyclerViewContent;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentOsAcknowledgmentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached; the parent only lends layout params. When attachToParent
        // is true, addView runs afterwards and needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_os_acknowledgments, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws a NullPointerException naming recycler_view_content if that view is absent. If it is
     * present, the root cast throws a ClassCastException when the root is not a FrameLayout.
     */
    public static FragmentOsAcknowledgmentsBinding bind(View view) {
        RecyclerView recyclerViewContent = ViewBindings.findChildViewById(view, R.id.recycler_view_content);
        if (recyclerViewContent == null) {
            throw new NullPointerException("Missing required view with ID: recycler_view_content");
        }
        return new FragmentOsAcknowledgmentsBinding((FrameLayout) view, recyclerViewContent);
    }
}
