package melnotro.concurrency

/** melnotro.concurrency.AppDispatchers is melnotro.dispatchers.AppDispatchers. */
typealias AppDispatchers = melnotro.dispatchers.AppDispatchers
