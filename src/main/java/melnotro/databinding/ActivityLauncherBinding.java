/*
 * Wraps the inflated launcher layout, whose root must be a FrameLayout, and exposes only that
 * root. No child views are looked up, so inflate and bind succeed as long as the root cast holds.
 */
package melnotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for activity_launcher: the splash with its preloader and the geo-block message.
 */
public final class ActivityLauncherBinding implements ViewBinding {
    public final FrameLayout rootView;

    private ActivityLauncherBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root's layout attributes are not turned into layout params until some
     * container adds it.
     */
    public static ActivityLauncherBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_launcher, null, false));
    }

    public static ActivityLauncherBinding bind(View view) {
        return new ActivityLauncherBinding((FrameLayout) view);
    }
}
