/*
 * Immutable pair of a minute interval and a title, compared by value.
 */
package fortuna.core.config.data

data class TimeFilterItem(val minuteInterval: Int, val title: String)
