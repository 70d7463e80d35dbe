package melnotro.connectivity

/** One shared instance in remoteModule; the connectivity state itself is kept by ConnectivityRepository. */
class ConnectivityListener
