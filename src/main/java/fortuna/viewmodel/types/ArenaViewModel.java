/*
 * Holds what the arena screen needs: whether the arena is shown, the current brand, and a way to
 * create the arena fragment. The brand is loaded only once, in the constructor, so this instance
 * keeps that brand for its whole life.
 */
package fortuna.viewmodel.types;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import fortuna.core.brand.model.Brand;

import app.logging.BrandProvider;
import melnotro.navigation.NavigationController;

import kotlin.jvm.internal.Intrinsics;

public final class ArenaViewModel extends ViewModel {

    public final boolean showArena;
    public final NavigationController navigationController;
    public final Brand brand;
    public final boolean arenaVisible;

    public ArenaViewModel(BrandProvider loadBrand, boolean showArena, NavigationController evlaFenNavigationController) {
        Intrinsics.checkNotNullParameter(loadBrand, "loadBrand");
        Intrinsics.checkNotNullParameter(evlaFenNavigationController, "evlaFenNavigationController");
        this.showArena = showArena;
        this.navigationController = evlaFenNavigationController;
        this.brand = loadBrand.loadBrand();
        // arenaVisible is the same value as showArena; both stay fixed after construction.
        this.arenaVisible = showArena;
    }

    public final boolean isArenaVisible() {
        return arenaVisible;
    }

    public final Brand getBrand() {
        return brand;
    }

    public final Fragment createFragment() {
        // The navigation controller is asked for a fragment on every call.
        return navigationController.createArenaFragment();
    }
}
