/*
 * Extends ToolbarFragment with an options menu that is the inherited one minus the account action,
 * and makes navigation reset do nothing.
 */
package cz.pelvalin.fortuna.fragments.base;

import android.view.Menu;
import android.view.MenuInflater;

import cz.pelvalin.fortuna.cz.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class MenuFragment extends ToolbarFragment {
    @Override
    public void onNavigationReset() {
    }

    public MenuFragment(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        super.onCreateOptionsMenu(menu, menuInflater);
        // This runs after the superclass call, so whatever menu the superclass built loses its
        // account item.
        menu.removeItem(R.id.action_account);
    }
}
