package app.analytics;

import melnotro.p10.Flow;

/**
 * Single-method supplier whose invoke returns a Flow.
 */
public interface Provider {
    Flow invoke();
}
