package fortuna.core.generated.api.model

/**
 * Live match detail of one channel; no caller reads its fields.
 */
class EventRestDtoV4x17x0
