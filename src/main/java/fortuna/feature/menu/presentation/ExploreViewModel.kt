package fortuna.feature.menu.presentation

import androidx.lifecycle.ViewModel

/** View model of the menu's explore section (CMS quick navigation). Only the menu module creates it (viewModelOf); its screen is not in the tree. */
class ExploreViewModel : ViewModel()
