/*
 * Pairs a description with its terms text; neither value may be null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class TermsAndConditionsView(
    val description: String,
    val termsAndConditions: String
)
