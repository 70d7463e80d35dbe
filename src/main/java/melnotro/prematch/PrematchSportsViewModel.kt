package melnotro.prematch

import androidx.lifecycle.ViewModel
import app.dispatch.Localiser
import app.logging.BrandProvider
import fortuna.core.brand.model.Brand
import fortuna.core.localisation.domain.StringKey

/**
 * The pre-match sports tab's frame: its toolbar title and the brand its theme is drawn in. The
 * sports list itself has its own view model (fortuna.feature.prematch.presentation).
 */
class PrematchSportsViewModel(
    localiser: Localiser,
    loadBrand: BrandProvider,
) : ViewModel() {
    val title: String = localiser.translate(StringKey.PREMATCH_TITLE)

    /** The brand the screen's theme takes; read once, when the view model is made. */
    val isDarkTheme: Brand = loadBrand.loadBrand()
}
