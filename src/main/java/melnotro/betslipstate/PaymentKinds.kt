package melnotro.betslipstate

import fortuna.core.ticket.data.PaymentKind
import melnotro.jalvedor.model.PaymentTypeMapper

/** The payment kind of a jalvedor payment type name (ACCOUNT, LOYALTY_POINTS ...). */
fun String.toPaymentKind(): PaymentKind = PaymentTypeMapper.toPaymentKind(this)
