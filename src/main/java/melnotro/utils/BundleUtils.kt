package melnotro.utils

import android.os.Bundle

object BundleUtils {
    /** The Int under [key], or null when [bundle] has no such key. */
    @JvmStatic
    fun getOptionalInt(bundle: Bundle, key: String): Int? = if (bundle.containsKey(key)) bundle.getInt(key) else null
}
