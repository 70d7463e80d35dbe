package melnotro.stake

/**
 * The stake text as typed, with the amount it stands for; amount is null while the text is not a
 * valid amount.
 */
data class StakeInput(
    val value: String,
    val amount: Double?,
)
