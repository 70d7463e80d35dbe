/*
 * Names the three outcomes a combination can have, with UNKNOWN first, so its ordinal is 0.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class CombinationResult { UNKNOWN, LOSING, WINNING }
