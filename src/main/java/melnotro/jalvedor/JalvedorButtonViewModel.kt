package melnotro.jalvedor

import androidx.lifecycle.ViewModel

/** The toolbar's bet-slip button; it hands its taps to the jalvedor navigator. */
class JalvedorButtonViewModel(
    private val navigator: JalvedorNavigator,
) : ViewModel()
