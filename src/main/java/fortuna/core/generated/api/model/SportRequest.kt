package fortuna.core.generated.api.model

/**
 * One entry of the pre-match sports request body; no caller sets its fields.
 */
class SportRequest
