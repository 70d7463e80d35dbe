package melnotro.menudomain

/** Repository of the menu that holds no data. The menu module creates it (factoryOf); no caller in the tree uses a member of it. */
class EmptyRepository
