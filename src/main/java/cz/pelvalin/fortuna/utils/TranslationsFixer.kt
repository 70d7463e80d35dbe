package cz.pelvalin.fortuna.utils

/**
 * Brings a CMS translation into the form TranslationsRepository formats with: the CMS writes its
 * arguments as {0}, {1}, ... and line breaks as a literal backslash-n; these become the format
 * specifiers %1$s, %2$s, ... and real line breaks.
 */
object TranslationsFixer {
    private val argument = Regex("\\{(\\d+)\\}")

    fun fixTranslation(value: String): String =
        argument.replace(value.replace("\\n", "\n")) { "%${it.groupValues[1].toInt() + 1}\$s" }
}
