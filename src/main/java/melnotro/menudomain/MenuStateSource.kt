package melnotro.menudomain

/** State source of the menu tab as a whole. The menu module creates it (factoryOf); no caller in the tree uses a member of it. */
class MenuStateSource
