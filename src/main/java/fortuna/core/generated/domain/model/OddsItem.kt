package fortuna.core.generated.domain.model

/**
 * Domain counterpart of the server's OddsItem; no caller reads its fields.
 */
class OddsItem
