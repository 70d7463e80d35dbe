package melnotro.tv

/** A destination of the app menu, as a menu row (NavigationState.Item) carries it. */
interface NavigationItem
