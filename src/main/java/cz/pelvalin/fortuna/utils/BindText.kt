package cz.pelvalin.fortuna.utils

import android.view.View
import android.widget.TextView

/** Shows [text]; with no text the view and its [relatedViews] (labels, icons) are hidden. */
fun TextView.bindText(text: String?, relatedViews: List<View> = emptyList()) {
    val visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    this.text = text
    this.visibility = visibility
    relatedViews.forEach { it.visibility = visibility }
}
