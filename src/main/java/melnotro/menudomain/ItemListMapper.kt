package melnotro.menudomain

/** Maps configuration items to menu rows. The menu module creates it (factoryOf); no caller in the tree uses a member of it. */
class ItemListMapper
