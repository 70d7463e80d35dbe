package fortuna.core.generated.api.model

/**
 * The pre-match sports answer; no caller reads its fields.
 */
class SportResponseV4x17x0
