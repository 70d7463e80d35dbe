package melnotro.bets

import fortuna.feature.ticketArena.model.Betslip

/** State of an arena betslips overview; each state keeps the betslips shown so far. */
sealed class BetsState {
    abstract val betslips: List<Betslip>

    data class Loading(override val betslips: List<Betslip>) : BetsState()

    data class Success(override val betslips: List<Betslip>) : BetsState()

    data class Failure(override val betslips: List<Betslip>) : BetsState()
}
