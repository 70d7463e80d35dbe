package melnotro.toast

/** One row of an FtnToast: its text, the (content, background) colours and an optional icon. */
data class ToastItem(
    val text: CharSequence?,
    val colors: Pair<Int, Int>?,
    val iconRes: Int?,
)
