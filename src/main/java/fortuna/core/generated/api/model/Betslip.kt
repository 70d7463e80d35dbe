package fortuna.core.generated.api.model

/**
 * A betslip as the server cache lists it (won or lost lists); no caller reads its fields.
 */
class Betslip
