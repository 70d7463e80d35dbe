package melnotro.json

/** Writes objects as JSON; the jalvedor view model takes it but calls no member of it. */
interface JsonSerializer
