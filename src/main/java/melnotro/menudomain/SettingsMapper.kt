package melnotro.menudomain

/** Maps the settings-menu items to menu rows. The menu module creates it (factoryOf); no caller in the tree uses a member of it. */
class SettingsMapper
