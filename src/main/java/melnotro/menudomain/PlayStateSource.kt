package melnotro.menudomain

/** State source of the menu's play section. The menu module creates it (factoryOf); no caller in the tree uses a member of it. */
class PlayStateSource
