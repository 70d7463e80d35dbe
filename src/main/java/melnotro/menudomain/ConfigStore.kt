package melnotro.menudomain

/** Store that keeps the menu configuration. */
interface ConfigStore
