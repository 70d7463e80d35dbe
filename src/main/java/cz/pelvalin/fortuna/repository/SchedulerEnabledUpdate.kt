/*
 * Enables the scheduler only when overask hasn't started and lastTicket is non-null and non-empty.
 */
package cz.pelvalin.fortuna.repository

internal fun updateSchedulerEnabledPassword(repository: CombinedJalvedorRepository, isOveraskStarted: Boolean) {
    repository.scheduler.setSchedulerEnabled(!isOveraskStarted && repository.lastTicket?.isEmpty() == false)
}
