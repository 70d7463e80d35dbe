package app.home;

import melnotro.jv.a_2;
import melnotro.p10.m;

/**
 * Adds refresh and state to the inherited a_2 contract.
 */
public interface Controller extends a_2 {
    void refresh();

    m state();
}
