package melnotro.score

/** The score options a score option picker offers, in their order. */
sealed class ScoreOption {
    data object Primary : ScoreOption()

    data object Secondary : ScoreOption()

    data object Tertiary : ScoreOption()

    data object Quaternary : ScoreOption()
}
