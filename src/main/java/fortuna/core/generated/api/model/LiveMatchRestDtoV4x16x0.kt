package fortuna.core.generated.api.model

/**
 * Live scoreboard of one match; no caller reads its fields.
 */
class LiveMatchRestDtoV4x16x0
