package fortuna.feature.menu.presentation

import androidx.lifecycle.ViewModel

/** View model of the menu tab: which sections it shows (menu items of the app structure). Only the menu module creates it (viewModelOf); its screen is not in the tree. */
class MenuViewModel : ViewModel()
