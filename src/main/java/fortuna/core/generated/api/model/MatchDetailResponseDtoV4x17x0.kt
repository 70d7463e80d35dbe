package fortuna.core.generated.api.model

/**
 * Detail of one pre-match match; no caller reads its fields.
 */
class MatchDetailResponseDtoV4x17x0
