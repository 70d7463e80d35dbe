package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.repository.ClientRepository
import cz.pelvalin.fortuna.repository.UserRepository

/**
 * Account actions of the account overview; logging out goes through the user repository, which
 * ends the session on the client service.
 */
class AccountOverviewViewModel(
    private val clientRepository: ClientRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    fun logout() {
        userRepository.logout()
    }
}
