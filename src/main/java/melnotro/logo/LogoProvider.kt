package melnotro.logo

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import cz.pelvalin.fortuna.cz.R

/** The brand logo drawn in the toolbar (fortuna.core.toolbar.ui.ToolbarLogo). */
interface LogoProvider {
    @Composable
    fun logo(): ImageVector
}

/** The app's own logo drawable. */
class LogoProviderImpl : LogoProvider {
    @Composable
    override fun logo(): ImageVector = ImageVector.vectorResource(R.drawable.ic_toolbar_logo)
}
