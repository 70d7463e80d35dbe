package melnotro.userips

import fortuna.feature.ticketArena.domain.userProfile.EvlaFenUserProfileRepository
import kotlinx.coroutines.flow.first

/**
 * Loads a tipster's inspiration points (credited IPs) from the profile. A failed load has no profile and throws
 * [NoSuchElementException], which the caller treats as "no points".
 */
class LoadUserIpsUseCase(
    private val repository: EvlaFenUserProfileRepository,
) {
    suspend fun execute(username: String): Int = repository.loadUserProfileInfo(username).first().creditedIps
}
