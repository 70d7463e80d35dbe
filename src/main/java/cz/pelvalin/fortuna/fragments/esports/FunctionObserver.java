package cz.pelvalin.fortuna.fragments.esports;

import melnotro.cy.kotlinTypes.c;
import melnotro.qy.l;
import melnotro.ry.i;
import melnotro.ry.m;
import melnotro.x4.s;

/** Adapts a function to an observer callback. */
public final class FunctionObserver implements s, i {
    public final l function;

    public FunctionObserver(l function1) {
        m.l(function1, "function");
        this.function = function1;
    }

    @Override
    public final c c() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any object that is both s and i and wraps an equal function. Two observers
        // wrapping the same function are therefore equal, and hashCode follows the same function.
        return ((obj instanceof s) && (obj instanceof i)) ? m.g(c(), ((i) obj).c()) : false;
    }

    @Override
    public final int hashCode() {
        return c().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        // Every value, null included, is passed to the function unchanged.
        this.function.invoke(obj);
    }
}
