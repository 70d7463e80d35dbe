package fortuna.core.generated.api.model

/**
 * One match of a competition's match list; no caller reads its fields.
 */
class MatchResponseDtoV4x17x0
