/*
 * Backs a testing-options menu: the constructor stores its collaborators, sets a fixed title and
 * loads the item list once from the repository. The debug info and endpoint getters ask their
 * providers on every call, while the list and title stay as built. Clicks are routed by item type
 * either to controller screens or to use cases that change the endpoint or run a crash test.
 */
package melnotro.settings2;

import android.app.Activity;

import fortuna.feature.menu.presentation.ItemType;

import melnotro.content.HeaderContent;
import kotlin.jvm.internal.Intrinsics;
import melnotro.sv.ChangeEndpointUseCase;
import melnotro.settingsdomain.CrashTestUseCase;
import melnotro.settingsdomain.DebugMenuController;
import melnotro.settingsdomain.DebugMenuRepository;
import melnotro.state.ViewStateStore;
import androidx.lifecycle.ViewModel;

import java.util.List;

public final class DebugMenuViewModel extends ViewModel {
    public final ChangeEndpointUseCase changeEndpointUseCase;
    public final DebugMenuController controller;
    public final HeaderContent debugMenuDataProvider;
    public final List<DebugItemState> items;
    public final CrashTestUseCase crashTestUseCase;
    public final ViewStateStore persistentDataProvider;
    public final DebugMenuRepository repository;
    public final String title;

    public DebugMenuViewModel(ViewStateStore persistentDataProvider, DebugMenuController controller, HeaderContent debugMenuDataProvider, DebugMenuRepository repository, ChangeEndpointUseCase changeEndpointUseCase, CrashTestUseCase crashTestUseCase) {
        Intrinsics.checkNotNullParameter(persistentDataProvider, "persistentDataProvider");
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(debugMenuDataProvider, "debugMenuDataProvider");
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(changeEndpointUseCase, "changeEndpointUseCase");
        Intrinsics.checkNotNullParameter(crashTestUseCase, "crashTestUseCase");
        this.persistentDataProvider = persistentDataProvider;
        this.controller = controller;
        this.debugMenuDataProvider = debugMenuDataProvider;
        this.repository = repository;
        this.changeEndpointUseCase = changeEndpointUseCase;
        this.crashTestUseCase = crashTestUseCase;
        // Literal text, not passed through any translator.
        this.title = "Testing options";
        // The repository is called only here; getItems returns this same list.
        this.items = repository.load();
    }

    public final List<DebugItemState> getItems() {
        return this.items;
    }

    public final String getDebugInfo() {
        // Not cached; each call reads the header content's button text.
        return this.debugMenuDataProvider.getButtonText();
    }

    public final String getEndpoint() {
        // Not cached; each call reads the view state store's subtitle.
        return this.persistentDataProvider.getSubtitle();
    }

    public final String getTitle() {
        return this.title;
    }

    public final void onItemClicked(Activity activity, ItemType itemType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        // The activity is passed on only for CHANGE_ENDPOINT but is required non-null for every
        // type; a type with no case falls through and does nothing.
        switch (itemType) {
            case MISSING_TRANSLATION:
                this.controller.openTranslationsScreen();
                break;
            case REMOTE_CONFIG_OVERWRITE:
                this.controller.openRemoteConfigOverwrite();
                break;
            case CHANGE_ENDPOINT:
                this.changeEndpointUseCase.invoke(activity);
                break;
            case CRASH_TEST:
                this.crashTestUseCase.execute();
                break;
        }
    }
}
