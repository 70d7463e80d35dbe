package fortuna.feature.menu.presentation

import androidx.lifecycle.ViewModel

/** View model of the menu's play section (CMS play navigation). Only the menu module creates it (viewModelOf); its screen is not in the tree. */
class PlayViewModel : ViewModel()
