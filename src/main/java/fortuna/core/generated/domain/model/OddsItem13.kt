package fortuna.core.generated.domain.model

/**
 * Domain counterpart of the server's OddsItem13; no caller reads its fields.
 */
class OddsItem13
