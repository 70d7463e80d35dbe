/*
 * Provides a fragment base with a fixed toolbar theme and the toolbar menu resource. It reports
 * toolbar navigation from the public showToolbar flag, which is false until a caller sets it.
 */
package cz.pelvalin.fortuna.fragments.base;

import cz.pelvalin.fortuna.cz.R;

public abstract class ToolbarFragment extends NavigationFragment {
    public boolean showToolbar;
    public final int toolbarTheme;

    public ToolbarFragment(int layoutRes) {
        super(layoutRes);
        this.toolbarTheme = R.style.ToolbarTheme;
    }

    @Override
    public boolean hasToolbarNavigation() {
        return this.showToolbar;
    }

    @Override
    public int getMenuResId() {
        return R.menu.toolbar;
    }
}
