/*
 * Lifecycle states of an operation; no transitions between them are enforced here.
 */
package fortuna.core.ticket.data

enum class OperationState {
    RUNNING,
    STOPPED,
    FINISHED,
}
