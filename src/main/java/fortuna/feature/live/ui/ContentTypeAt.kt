/*
 * Turns a per-item content-type function into an index-based one by looking up items[index].
 */
package fortuna.feature.live.ui

internal fun <T> contentTypeAt(contentType: (T) -> Any?, items: List<T>): (Int) -> Any? = {
    contentType(items[it])
}
