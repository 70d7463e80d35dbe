package fortuna.feature.menu.presentation

import melnotro.home.HomeNavigator
import melnotro.menudomain.PlayStateSource

/** View model of the menu's play section (CMS play navigation). */
class PlayViewModel(source: PlayStateSource, navigator: HomeNavigator) : NavigationSectionViewModel(source, navigator)
