package cz.pelvalin.fortuna.utils

import android.content.Context
import android.net.Uri
import cz.pelvalin.fortuna.utils.navigation.Navigation

/** Opens an app link (ftncz://...) or a web link at the screen it names; false when none does. */
fun Context.openDeepLink(uri: Uri): Boolean = Navigation.startUri(this, uri)
