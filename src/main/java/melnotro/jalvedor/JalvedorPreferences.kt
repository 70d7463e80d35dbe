package melnotro.jalvedor

import fortuna.core.numberFormat.presentation.FractionDigits

/** Jalvedor display preferences. */
interface JalvedorPreferences {
    /** How amounts are shown: with how many fraction digits. */
    data class Display(val fractionDigits: FractionDigits)
}
