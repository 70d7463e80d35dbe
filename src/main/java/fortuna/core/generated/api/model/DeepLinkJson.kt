package fortuna.core.generated.api.model

/**
 * The deep link of one match; no caller reads its fields.
 */
class DeepLinkJson
