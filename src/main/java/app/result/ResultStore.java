package app.result;

import melnotro.p10.c;

/**
 * store is the write side, and the object returned by observe is the read side.
 */
public interface ResultStore {
    c observe();

    void store(Object value);
}
