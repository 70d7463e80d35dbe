package fortuna.core.generated.api.model

/**
 * Summary of one pre-match analysis article; no caller reads its fields.
 */
class EventAnalyseArticleSummary
