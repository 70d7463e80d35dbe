/*
 * Contract mapping a settings item type to an integer icon resource id.
 */
package melnotro.settings2;

import fortuna.core.config.data.Settings;

public interface SettingsIconProvider {
    int getIconRes(Settings.ItemType itemType);
}
