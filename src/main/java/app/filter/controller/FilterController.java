package app.filter.controller;

import kotlinx.coroutines.flow.Flow;

/**
 * Filter state holder with apply and reset operations for the caller.
 */
public interface FilterController {

    Flow getState();

    void apply();

    void reset();
}
