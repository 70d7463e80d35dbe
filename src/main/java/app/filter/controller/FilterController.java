package app.filter.controller;

import melnotro.p10.c;

/**
 * Filter state holder with apply and reset operations for the caller.
 */
public interface FilterController {

    c getState();

    void apply();

    void reset();
}
