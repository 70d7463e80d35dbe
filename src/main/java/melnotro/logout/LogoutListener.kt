package melnotro.logout

/** Told by UserRepository when the user is logged out, so user-bound state can be cleared. */
interface LogoutListener {
    fun onLogout()
}
