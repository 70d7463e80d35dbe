/*
 * Builds the settings rows once from the settings source and publishes them in a state flow. The
 * dark-theme switch saves the flipped value to persistent data and then rebuilds the whole list,
 * so its checked flag is always read back from storage and not kept in memory. The other rows only
 * hand their tap to the account navigator and leave the list as it is.
 */
package fortuna.feature.menu.presentation

import androidx.lifecycle.ViewModel
import app.dispatch.Localiser
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.config.data.Settings
import fortuna.core.localisation.domain.StringKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import melnotro.menudomain.SettingsSource
import melnotro.modules.AccountNavigator
import melnotro.settings2.SettingsIconProvider

/**
 * View model of the menu's settings section: the visible settings rows in their order, each a
 * button (notifications) or a switch (dark theme, biometric login) with its label and icon.
 */
class SettingsViewModel(
    private val settingsSource: SettingsSource,
    private val iconProvider: SettingsIconProvider,
    private val string: Localiser,
    private val navigator: AccountNavigator,
    private val persistentData: PersistentData,
) : ViewModel() {
    val title: String = string.translate(StringKey.SETTINGS_SETTINGS_TITLE)

    /**
     * This is filled by load() while the constructor runs, so every property that load and
     * toComponent read must already be set above this line.
     */
    private val mutableItems = MutableStateFlow(load())
    val items: StateFlow<List<Settings.Component>> = mutableItems

    /**
     * Rows whose order values tie keep their source order, because sortedBy is stable.
     */
    private fun load(): List<Settings.Component> =
        settingsSource.load().filter { it.visibility }.sortedBy { it.order }.map { toComponent(it.itemType) }

    private fun toComponent(type: Settings.ItemType): Settings.Component {
        val icon = iconProvider.getIconRes(type)
        return when (type) {
            Settings.ItemType.NOTIFICATIONS ->
                Settings.Component.Button(string.translate(StringKey.SETTINGS_NOTIFICATIONS), icon) { navigator.openNotifications() }
            Settings.ItemType.DARK_MODE ->
                Settings.Component.Switch(string.translate(StringKey.SETTINGS_DARK_THEME), icon, persistentData.isDarkThemeEnabled()) {
                    persistentData.setDarkThemeEnabled(!persistentData.isDarkThemeEnabled())
                    // Reloading creates new Switch objects, and each reads the value that was just
                    // stored as its checked state.
                    mutableItems.value = load()
                }
            Settings.ItemType.BIOMETRICS ->
                Settings.Component.Switch(string.translate(StringKey.SETTINGS_BIOMETRIC), icon, false) { navigator.requestBiometricLogin() }
        }
    }
}
