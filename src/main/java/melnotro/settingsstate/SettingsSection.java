/*
 * Abstract section with a title and item list, extending JalvedorSettingsState; subclasses supply
 * getItems and getTitle.
 */
package melnotro.settingsstate;

import fortuna.feature.jalvedor.ui.settings.JalvedorSettingsState;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class SettingsSection extends JalvedorSettingsState {
    public final String title;
    public final List items;

    public SettingsSection(String title, List items) {
        // The super call must come first, so null is handed to the parent before title and items
        // are checked.
        super(null);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(items, "items");
        this.title = title;
        this.items = items;
    }

    public abstract List getItems();

    public abstract String getTitle();
}
