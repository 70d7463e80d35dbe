package melnotro.utils

/** Texts shown to the client in a readable form. */
object TextFormatter {
    /** A card number in groups of four digits, e.g. "1234 5678 9012 3". */
    fun formatCardNumber(number: String): String = number.filterNot { it.isWhitespace() }.chunked(4).joinToString(" ")
}
