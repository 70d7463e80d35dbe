package melnotro.coroutines

/** melnotro.coroutines.AppDispatchers is melnotro.dispatchers.AppDispatchers. */
typealias AppDispatchers = melnotro.dispatchers.AppDispatchers
