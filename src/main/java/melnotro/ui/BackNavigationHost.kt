package melnotro.ui

/** A screen host whose toolbar back arrow a hosted page can turn on and off. */
interface BackNavigationHost {
    fun setBackEnabled(enabled: Boolean)
}
