package fortuna.core.generated.api.model

/**
 * One match of the filtered pre-match sports list; no caller reads its fields.
 */
class SimpleMatchResponseDtoV4x17x0
