package melnotro.menudomain

/** State source of the menu's contact-and-help section. The menu module creates it (factoryOf); no caller in the tree uses a member of it. */
class ContactItemSource
