package fortuna.core.generated.api.model

/**
 * Cache statistics of one server instance (actuator cache info); no caller reads its fields.
 */
class LocalMapStats
