package melnotro.modules

/** What the account and menu screens open (ModuleNavigation implements it). */
interface AccountNavigator {
    fun requestBiometricLogin()
    fun openNotifications()
    fun openResponsibleGameExternal()
    fun openExternalUrl(urlString: String)
    fun openCareers()
}
