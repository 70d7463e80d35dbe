package melnotro.app

/** melnotro.app.AppDispatchers is melnotro.dispatchers.AppDispatchers. */
typealias AppDispatchers = melnotro.dispatchers.AppDispatchers
