/*
 * Binds the missing-translations screen: a ScrollView root around one text view. bind checks that
 * view, and the binding exposes it through final fields.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for fragment_missing_translations: debug list of translation keys with no text.
 */
public final class FragmentMissingTranslationsBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView tvMissingTranslations;

    private FragmentMissingTranslationsBinding(ScrollView rootView, TextView tvMissingTranslations) {
        this.rootView = rootView;
        this.tvMissingTranslations = tvMissingTranslations;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static FragmentMissingTranslationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached; the parent only lends layout params. When attachToParent
        // is true, addView runs afterwards and needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_missing_translations, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * There is a single lookup. If tv_missing_translations is absent, the NullPointerException
     * names it. Otherwise the root is cast, which fails with a ClassCastException if it is not a
     * ScrollView.
     */
    public static FragmentMissingTranslationsBinding bind(View view) {
        TextView tvMissingTranslations = ViewBindings.findChildViewById(view, R.id.tv_missing_translations);
        if (tvMissingTranslations == null) {
            throw new NullPointerException("Missing required view with ID: tv_missing_translations");
        }
        return new FragmentMissingTranslationsBinding((ScrollView) view, tvMissingTranslations);
    }
}
