package melnotro.flags

/**
 * Navigation choices for screens that can open either way. Notification settings and branches open
 * as a tab of the main shell (its menu hosts them), not in their own SingleNavigationActivity.
 */
class NavigationFlags {
    fun useSingleNavigation(): Boolean = false
}
