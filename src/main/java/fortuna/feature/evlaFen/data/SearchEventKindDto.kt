/*
 * Gson matches these constant names against the JSON eventKind value.
 */
package fortuna.feature.evlaFen.data

enum class SearchEventKindDto {
    PREMATCH,
    LIVE,
    IVG,
}
