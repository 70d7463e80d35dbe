package melnotro.connectivity

import cz.pelvalin.fortuna.repository.ConnectivityRepository

/** A use case over the API health state the connectivity repository keeps (ConnectivityDefinition builds it). */
class ConnectivityUseCase(private val connectivityRepository: ConnectivityRepository)
