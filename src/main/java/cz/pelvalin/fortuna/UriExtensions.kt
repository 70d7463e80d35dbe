package cz.pelvalin.fortuna

import android.net.Uri

/** A link to Apple's App Store, which an Android device cannot open. */
fun Uri.isAppleStoreUri(): Boolean =
    scheme == "itms-apps" || host?.let { it == "apps.apple.com" || it == "itunes.apple.com" } == true

/** A link into the app itself (ftncz://...). */
fun Uri.isDeepLink(): Boolean = scheme == "ftncz"
