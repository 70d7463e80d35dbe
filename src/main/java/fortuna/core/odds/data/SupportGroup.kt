/*
 * Maps market keys to integer support-group values.
 */
package fortuna.core.odds.data

data class SupportGroup(val markets: Map<String, Int>)
