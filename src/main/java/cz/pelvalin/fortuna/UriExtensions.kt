package cz.pelvalin.fortuna

import android.net.Uri

// Kept apart from Extensions.kt (still left out of the build), so that Analytics can use it.
fun Uri.isHtcmdUri() = this.scheme == "htcmd"
