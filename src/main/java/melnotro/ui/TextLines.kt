package melnotro.ui

/**
 * A text shown with a line limit; the bet slip leg draws its title and captions from it
 * (text, and maxLines before the text is ellipsized).
 */
data class TextLines(
    val text: String,
    val maxLines: Int = Int.MAX_VALUE,
)
