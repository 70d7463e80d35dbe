package melnotro.jalvedor.model;

import fortuna.core.jalvedor.model.jalvedor.PaymentType;
import fortuna.core.ticket.data.PaymentKind;

import melnotro.ry.m;

public abstract class PaymentTypeMapper {
    /**
     * Only ACCOUNT maps to CREDIT and LOYALTY_POINTS to POINTS. NONE, CASH, TOKEN and any unknown
     * string map to UNSUPPORTED. Matching is exact against enum names.
     */
    public static final PaymentKind toPaymentKind(String str) {
        m.l(str, "<this>");
        return m.g(str, PaymentType.NONE.name()) ? PaymentKind.UNSUPPORTED : m.g(str, PaymentType.CASH.name()) ? PaymentKind.UNSUPPORTED : m.g(str, PaymentType.TOKEN.name()) ? PaymentKind.UNSUPPORTED : m.g(str, PaymentType.ACCOUNT.name()) ? PaymentKind.CREDIT : m.g(str, PaymentType.LOYALTY_POINTS.name()) ? PaymentKind.POINTS : PaymentKind.UNSUPPORTED;
    }
}
