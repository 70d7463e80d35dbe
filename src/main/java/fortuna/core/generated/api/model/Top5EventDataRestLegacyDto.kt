package fortuna.core.generated.api.model

/**
 * One of the top pre-match matches; no caller reads its fields.
 */
class Top5EventDataRestLegacyDto
