/*
 * Signals a missing connection; message starts with failedRequestInfo.
 */
package fortuna.core.network.exceptions

class NoInternetException(val failedRequestInfo: String) : Exception() {
    override val message: String get() = "$failedRequestInfo${super.message.orEmpty()}"
}
