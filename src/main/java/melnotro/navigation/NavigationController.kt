package melnotro.navigation

/**
 * The app's feature navigation as Koin hands it out: ModuleNavigation implements it (next to its feature
 * navigators). The fragment stack of a navigation activity is [FragmentStackController], not this.
 */
interface NavigationController {
    /** The ticket arena's overview screen, opened on its first page. */
    fun createArenaFragment(): androidx.fragment.app.Fragment
}
