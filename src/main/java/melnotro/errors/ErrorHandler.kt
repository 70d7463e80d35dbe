package melnotro.errors

/** Told by NoNetworkActivity when the connection is back, so the work that failed on it can run again. */
interface ErrorHandler {
    fun onConnectionRestored()
}
