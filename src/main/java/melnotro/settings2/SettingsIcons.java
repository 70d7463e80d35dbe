/*
 * Supplies icon resource ids for settings item types from a three-entry table shared via INSTANCE,
 * with the default icon for any other type.
 */
package melnotro.settings2;

import fortuna.core.config.data.Settings;

import melnotro.icons.IconRes;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class SettingsIcons implements SettingsIconProvider {
    public static final SettingsIcons INSTANCE = new SettingsIcons();
    public static final Map<Settings.ItemType, Integer> iconsByItemType = kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to(Settings.ItemType.BIOMETRICS, Integer.valueOf(IconRes.biometrics)), kotlin.TuplesKt.to(Settings.ItemType.DARK_MODE, Integer.valueOf(IconRes.darkMode)), kotlin.TuplesKt.to(Settings.ItemType.NOTIFICATIONS, Integer.valueOf(IconRes.notifications)));

    @Override
    public int getIconRes(Settings.ItemType itemType) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Integer num = iconsByItemType.get(itemType);
        // Types other than biometrics, dark mode and notifications get null from the table and
        // fall back to IconRes.defaultIcon.
        return num != null ? num.intValue() : IconRes.defaultIcon;
    }
}
