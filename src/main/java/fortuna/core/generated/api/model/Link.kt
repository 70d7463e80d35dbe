package fortuna.core.generated.api.model

/**
 * One link of the actuator index; no caller reads its fields.
 */
class Link
