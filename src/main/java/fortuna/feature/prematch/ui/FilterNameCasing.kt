/*
 * Lists the casing options that a filter name can be shown in.
 */
package fortuna.feature.prematch.ui

enum class FilterNameCasing { UPPERCASE, LOWERCASE, FIRST_LETTER_UPPERCASE,
}
