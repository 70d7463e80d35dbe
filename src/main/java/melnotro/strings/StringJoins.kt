package melnotro.strings

import java.text.Normalizer
import java.util.Locale

/**
 * Joins two optional parts with the separator; a missing or blank part is left out with its separator,
 * and two missing parts give null. E.g. "110 00".joinWith("Praha", " ") is "110 00 Praha".
 */
fun String?.joinWith(other: String?, separator: String): String? {
    val parts = listOfNotNull(this?.takeIf { it.isNotBlank() }, other?.takeIf { it.isNotBlank() })
    return if (parts.isEmpty()) null else parts.joinToString(separator)
}

/** The text for searching: lower case, without diacritics ("Plzeň" gives "plzen"). */
fun String.normalize(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
        .lowercase(Locale.ROOT)
