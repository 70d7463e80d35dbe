package melnotro.network

/**
 * The answer to one API call as ConnectivityRepository.handleResponse reads it: its URL and its
 * HTTP status, grouped by status class.
 */
object ApiResponse {

    sealed class Status(val url: String, val code: Int) {
        class Informational(url: String, code: Int) : Status(url, code)
        class Success(url: String, code: Int) : Status(url, code)
        class Redirection(url: String, code: Int) : Status(url, code)
        class ClientError(url: String, code: Int) : Status(url, code)
        class ServerError(url: String, code: Int) : Status(url, code)

        /** No answer arrived: the connection failed. The code is 0. */
        class NetworkError(url: String) : Status(url, 0)

        /** No answer arrived in time. The code is 0. */
        class Timeout(url: String) : Status(url, 0)
    }
}
