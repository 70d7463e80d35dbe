package melnotro.settings2;

import android.app.Activity;

import fortuna.feature.menu.presentation.ItemType;

import melnotro.content.HeaderContent;
import melnotro.ry.m;
import melnotro.settingsdomain.ChangeEndpointUseCase;
import melnotro.settingsdomain.CrashTestUseCase;
import melnotro.settingsdomain.DebugMenuController;
import melnotro.settingsdomain.DebugMenuRepository;
import melnotro.state.ViewStateStore;
import melnotro.x4.z;

import java.util.List;

/**
 * Backs the testing-options screen. Items come from the repository once, in the constructor, and
 * are not reloaded. Debug info and endpoint, by contrast, are read on every call.
 */
public final class DebugMenuViewModel extends z {
    public final ChangeEndpointUseCase changeEndpointUseCase;
    public final DebugMenuController controller;
    public final HeaderContent debugMenuDataProvider;
    public final List<DebugItemState> items;
    public final CrashTestUseCase crashTestUseCase;
    public final ViewStateStore persistentDataProvider;
    public final DebugMenuRepository repository;
    public final String title;

    public DebugMenuViewModel(ViewStateStore persistentDataProvider, DebugMenuController controller, HeaderContent debugMenuDataProvider, DebugMenuRepository repository, ChangeEndpointUseCase changeEndpointUseCase, CrashTestUseCase crashTestUseCase) {
        m.l(persistentDataProvider, "persistentDataProvider");
        m.l(controller, "controller");
        m.l(debugMenuDataProvider, "debugMenuDataProvider");
        m.l(repository, "repository");
        m.l(changeEndpointUseCase, "changeEndpointUseCase");
        m.l(crashTestUseCase, "crashTestUseCase");
        this.persistentDataProvider = persistentDataProvider;
        this.controller = controller;
        this.debugMenuDataProvider = debugMenuDataProvider;
        this.repository = repository;
        this.changeEndpointUseCase = changeEndpointUseCase;
        this.crashTestUseCase = crashTestUseCase;
        // Fixed literal, not translated through a string key like other screen titles.
        this.title = "Testing options";
        this.items = repository.load();
    }

    public final List<DebugItemState> getItems() {
        return this.items;
    }

    public final String getDebugInfo() {
        return this.debugMenuDataProvider.getButtonText();
    }

    public final String getEndpoint() {
        return this.persistentDataProvider.getSubtitle();
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The activity is passed for every type, but only CHANGE_ENDPOINT uses it. A type without a
     * case does nothing.
     */
    public final void onItemClicked(Activity activity, ItemType itemType) {
        m.l(activity, "activity");
        m.l(itemType, "itemType");
        switch (itemType) {
            case MISSING_TRANSLATION:
                this.controller.openTranslationsScreen();
                break;
            case REMOTE_CONFIG_OVERWRITE:
                this.controller.openRemoteConfigOverwrite();
                break;
            case CHANGE_ENDPOINT:
                this.changeEndpointUseCase.execute(activity);
                break;
            case CRASH_TEST:
                this.crashTestUseCase.execute();
                break;
        }
    }
}
