package melnotro.menudomain

/** Source of the menu's play items. The menu module creates it (factoryOf); no caller in the tree uses a member of it. */
class PlayItemsSource
