package melnotro.viewmodel

import androidx.lifecycle.ViewModel

/** A view model that holds nothing, for an owner that needs one without state. */
class EmptyViewModel : ViewModel()
