package melnotro.navigation

/** A screen that owns a Koin scope of its own and closes it when it leaves navigation for good. */
interface NavigationFragment {
    fun closeScope()
}
