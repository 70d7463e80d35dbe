package melnotro.twofactor

/**
 * Whether the two-factor step of a login is showing in this process. Unlike the persisted
 * "two-factor in progress" flag, it does not outlive the process.
 */
object TwoFactorState {
    @Volatile
    private var active = false

    fun isActive(): Boolean = active

    fun setActive(active: Boolean) {
        this.active = active
    }
}
