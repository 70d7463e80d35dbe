/*
 * Seven constants, ZERO to SIX, whose ordinals equal the digit counts their names spell.
 */
package fortuna.core.numberFormat.presentation

enum class FractionDigits {
    ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX;
}
