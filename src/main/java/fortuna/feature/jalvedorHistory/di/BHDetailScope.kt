package fortuna.feature.jalvedorHistory.di

import androidx.fragment.app.Fragment
import fortuna.feature.jalvedorHistory.presentation.detail.BHDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition

/**
 * The ticket detail's view model for this screen, built by Koin on first use with [parameters]
 * (the screen's JalvedorHistoryDetailArgs).
 */
fun Fragment.getBHDetailScope(parameters: ParametersDefinition): Lazy<BHDetailViewModel> =
    viewModel(parameters = parameters)
