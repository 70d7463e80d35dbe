/*
 * Lists the states that Gson maps by name from a check response's status field.
 */
package fortuna.core.jalvedor.model.earlycashout

enum class EarlyCashOutStatus {
    IN_PROGRESS,
    ACCEPTED,
    REJECTED,
    ERROR,
}
