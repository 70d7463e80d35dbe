package melnotro.navigation

/**
 * A container fragment that keeps a stack of screens; screens nested in one take part in the
 * shell's toolbar, web messages and error handling.
 */
interface NavigationHost
