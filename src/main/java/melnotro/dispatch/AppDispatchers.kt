package melnotro.dispatch

/** melnotro.dispatch.AppDispatchers is melnotro.dispatchers.AppDispatchers. */
typealias AppDispatchers = melnotro.dispatchers.AppDispatchers
