package melnotro.crypto

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * One-way hashes of short values (e.g. salted country codes compared with the configuration's
 * authorized locations).
 */
object HashUtils {

    /** SHA-256 of the UTF-8 bytes of [value], as lower-case hex. */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
