package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel

/** The bet builder introduction page of a pre-match detail, for the event [eventId]. */
class BetBuilderInfoViewModel(val eventId: String) : ViewModel()
