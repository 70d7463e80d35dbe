package melnotro.keyboard

/** melnotro.keyboard.AppDispatchers is melnotro.dispatchers.AppDispatchers. */
typealias AppDispatchers = melnotro.dispatchers.AppDispatchers
