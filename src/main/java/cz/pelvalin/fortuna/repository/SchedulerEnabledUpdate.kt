package cz.pelvalin.fortuna.repository

private fun updateSchedulerEnabledPassword(repository: CombinedJalvedorRepository, isOveraskStarted: Boolean) {
    // Enabled only outside overask and when lastTicket exists and is non-empty.
    getScheduler(repository).setSchedulerEnabled(!isOveraskStarted && repository.lastTicket?.isEmpty() == false)
}
