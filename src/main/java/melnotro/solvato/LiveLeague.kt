package melnotro.solvato

/** A league chosen in the live league filter, kept by its id (the league's name). */
data class LiveLeague(val id: String)
