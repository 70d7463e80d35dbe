/*
 * Six top-level string constants, each holding exactly its own name as its value.
 */
package fortuna.core.jalvedorHistory.data.repository

const val AKO = "AKO"
const val SB_COMBINED = "SB_COMBINED"
const val SB_LIVE = "SB_LIVE"
const val SB_PREMATCH = "SB_PREMATCH"
const val SIMPLE = "SIMPLE"
const val SOLO = "SOLO"
