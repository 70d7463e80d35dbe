/*
 * A content-type function that ignores its argument and always returns null.
 */
package fortuna.feature.live.ui

internal val DefaultContentType: (Any?) -> Nothing? = { null }
