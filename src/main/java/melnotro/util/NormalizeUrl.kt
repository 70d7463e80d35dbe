package melnotro.util

import android.webkit.URLUtil

/** A url ready to load: blank gives null, a protocol-relative one ("//host") or one without a scheme gets https. */
fun normalizeUrl(url: String?): String? {
    val trimmed = url?.trim().takeUnless { it.isNullOrEmpty() } ?: return null
    val withScheme = when {
        trimmed.startsWith("//") -> "https:$trimmed"
        trimmed.contains("://") -> trimmed
        else -> "https://$trimmed"
    }
    return withScheme.takeIf { URLUtil.isValidUrl(it) }
}
