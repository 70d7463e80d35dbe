package melnotro.login

/** Opens the login screen. */
interface LoginNavigator {
    fun openLogin()
}
