package melnotro.profile

import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import melnotro.search.model.TopBettor

/** Opens a tipster's profile: the tipster ([user]) and where in the arena the profile was opened from ([source]). */
data class EvlaFenUserProfileArgs(
    val user: TopBettor,
    val source: EvlaFenOrigin?,
)
