package fortuna.core.generated.api.model

/**
 * One pre-made accumulator of the home widget; no caller reads its fields.
 */
class WidgetPremadeAkoDto
