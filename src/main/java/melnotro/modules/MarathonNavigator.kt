package melnotro.modules

/** Opens the marathon detail (ModuleNavigation implements it). */
interface MarathonNavigator {
    fun showMarathon()
}
