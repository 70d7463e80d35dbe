package app.ui.lazy;

import melnotro.c0.h;
import melnotro.c0.o1;
import melnotro.ry.m;
import melnotro.y2.l;

public abstract class PulseModifierKt {
    /**
     * The literals 1.0f and 1500.0f go straight into h.h, so changing them changes the effect for
     * every caller.
     */
    public static final androidx.compose.ui.c pulse(melnotro.i0.d receiver) {
        m.l(receiver, "<this>");
        return receiver.c(androidx.compose.ui.c.a, h.h(1.0f, 1500.0f, l.b(o1.e(l.b))));
    }
}
