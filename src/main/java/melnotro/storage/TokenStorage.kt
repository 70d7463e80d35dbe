package melnotro.storage

/** Holds the signed-in user's token; the chat reads it to open the chat as that user. */
interface TokenStorage {
    fun getToken(): String?
}
