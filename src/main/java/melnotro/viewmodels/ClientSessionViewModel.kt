package melnotro.viewmodels

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.repository.ClientRepository

/** The signed-in client's session screen, over [clientRepository]. */
class ClientSessionViewModel(
    private val clientRepository: ClientRepository,
) : ViewModel()
