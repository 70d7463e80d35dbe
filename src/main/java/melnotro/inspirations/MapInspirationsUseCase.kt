package melnotro.inspirations

/**
 * The inspiration count as the arena shows it next to a tipster or betslip. A masked count (lists of other tipsters)
 * is shortened from a thousand on ("1k", "12k"); an unmasked one is shown in full.
 */
class MapInspirationsUseCase {
    operator fun invoke(count: Int, masked: Boolean): String =
        if (masked && count >= THOUSAND) "${count / THOUSAND}k" else count.toString()

    fun map(count: Int, masked: Boolean): String = invoke(count, masked)

    private companion object {
        const val THOUSAND = 1000
    }
}
