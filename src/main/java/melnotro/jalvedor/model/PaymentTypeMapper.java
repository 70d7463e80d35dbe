/*
 * Maps a payment-type name to a PaymentKind by exact, case-sensitive comparison with PaymentType
 * enum names. ACCOUNT gives CREDIT and LOYALTY_POINTS gives POINTS, while NONE, CASH, TOKEN and
 * any other string give UNSUPPORTED. Null input throws.
 */
package melnotro.jalvedor.model;

import fortuna.core.jalvedor.model.jalvedor.PaymentType;
import fortuna.core.ticket.data.PaymentKind;

import kotlin.jvm.internal.Intrinsics;

public abstract class PaymentTypeMapper {
    public static final PaymentKind toPaymentKind(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return Intrinsics.areEqual(str, PaymentType.NONE.name()) ? PaymentKind.UNSUPPORTED : Intrinsics.areEqual(str, PaymentType.CASH.name()) ? PaymentKind.UNSUPPORTED : Intrinsics.areEqual(str, PaymentType.TOKEN.name()) ? PaymentKind.UNSUPPORTED : Intrinsics.areEqual(str, PaymentType.ACCOUNT.name()) ? PaymentKind.CREDIT : Intrinsics.areEqual(str, PaymentType.LOYALTY_POINTS.name()) ? PaymentKind.POINTS : PaymentKind.UNSUPPORTED;
    }
}
