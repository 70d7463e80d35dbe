/*
 * Lists eligibility states, each with a sort order and an analytics string equal to its own name.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class EligibilityType(val order: Int, val analyticsValue: String) {
    OFFERED(0, analyticsValue = "OFFERED"),

    /**
     * All three ELIGIBLE variants share order 1, so sorting by order alone leaves them tied.
     */
    ELIGIBLE_CHOSEN(1, analyticsValue = "ELIGIBLE_CHOSEN"),
    ELIGIBLE(1, analyticsValue = "ELIGIBLE"),
    ELIGIBLE_FORBIDDEN(1, analyticsValue = "ELIGIBLE_FORBIDDEN"),
    NOT_ELIGIBLE(2, analyticsValue = "NOT_ELIGIBLE")
}
