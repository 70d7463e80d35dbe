package fortuna.feature.menu.presentation

import melnotro.home.HomeNavigator
import melnotro.menudomain.ExploreSource

/** View model of the menu's explore section (CMS quick navigation). */
class ExploreViewModel(source: ExploreSource, navigator: HomeNavigator) : NavigationSectionViewModel(source, navigator)
