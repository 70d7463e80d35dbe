package melnotro.amount

/** An amount as shown: its formatted text and the currency, if any. */
data class FormattedAmount(val text: String, val currency: String?)
