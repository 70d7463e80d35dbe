package fortuna.core.generated.api.model

/**
 * One league of the pre-match league list; no caller reads its fields.
 */
class LeagueResponse
