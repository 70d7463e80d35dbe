package melnotro.connectivity

/**
 * One shared instance in remoteModule. The interceptor that reports failed calls to
 * ConnectivityRepository is melnotro.interceptor.ConnectivityHandler.
 */
class ConnectivityHandler
