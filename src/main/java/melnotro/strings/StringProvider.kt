package melnotro.strings

import fortuna.core.localisation.domain.StringKey

/**
 * Translated texts for the view models: the text of a key with its arguments filled in, and the plural form for a
 * count. getString and translate are the same lookup.
 */
interface StringProvider {
    fun getString(key: StringKey, vararg arguments: Any?): String

    fun translate(key: StringKey, vararg arguments: Any?): String = getString(key, *arguments)

    fun getQuantityString(key: StringKey, count: Int, vararg arguments: Any?): String
}
