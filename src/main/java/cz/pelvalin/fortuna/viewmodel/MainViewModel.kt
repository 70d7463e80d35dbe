package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.config.data.Configuration

/**
 * The main screen's view model; [vegasOpenedAsWebpage] is the feature flag that opens the vegas
 * bottom navigation item as a web page.
 */
class MainViewModel(
    private val persistentData: PersistentData,
    private val configuration: Configuration,
    val vegasOpenedAsWebpage: Boolean,
) : ViewModel()
