package cz.pelvalin.fortuna.viewmodel

import android.location.LocationManager
import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.repository.BranchOfficeRepository
import melnotro.dispatchers.AppDispatchers

/** The branch-office map's view model: the offices of [repository] near the device's location. */
class BranchOfficeViewModel(
    private val dispatchers: AppDispatchers,
    private val repository: BranchOfficeRepository,
    private val locationManager: LocationManager,
) : ViewModel()
