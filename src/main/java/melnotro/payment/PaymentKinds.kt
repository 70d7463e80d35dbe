package melnotro.payment

import fortuna.core.ticket.data.PaymentKind
import melnotro.jalvedor.model.PaymentTypeMapper

/** The payment kind of a jalvedor payment type name (ACCOUNT, LOYALTY_POINTS ...). */
fun toPaymentKind(paymentType: String): PaymentKind = PaymentTypeMapper.toPaymentKind(paymentType)
