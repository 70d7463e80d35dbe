package fortuna.core.generated.api.model

/**
 * The analyses of one match; no caller reads its fields.
 */
class AnalysisDtoV4x13x0
