/*
 * Shows the sister casino app's cross-sell offer in a Compose column: a bold title, a message and
 * two buttons. One button starts the app through the injected navigator. The other opens the
 * installation instructions for a result under REQUEST_INSTRUCTIONS. All texts are looked up in
 * the translations when the content is composed.
 */
package cz.pelvalin.fortuna.fragments.vegas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.ticket.data.TicketKind
import melnotro.vegas.VegasNavigator
import org.koin.android.ext.android.inject

/**
 * The cross-sell screen of the sister casino app (ftncz://vegas): the cross-sell offer's texts,
 * starting the sister app (VegasNavigator.openVegasApp, from the configuration's packages) and its
 * installation instructions (ftncz://vegasinstructions).
 */
class VegasCrossSellFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "vegas.crosssell.title"
    override val menuResId: Int = R.menu.toolbar

    /**
     * Koin injects this lazily, so it is first resolved when the start button is tapped.
     */
    private val vegasNavigator: VegasNavigator by inject()

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            // The composition is disposed with the view lifecycle, so it ends with the view, not
            // with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                Column(Modifier.padding(16.dp)) {
                    Text(text = translations.translate("crosssell.vegas.dialog.title"), fontWeight = FontWeight.Bold)
                    Text(text = translations.translate("crosssell.vegas.dialog.message"), modifier = Modifier.padding(vertical = 8.dp))
                    Button(onClick = { vegasNavigator.openVegasApp(null) }) { Text(text = translations.translate("crosssell.vegas.dialog.confirm")) }
                    // this@VegasCrossSellFragment is needed because inside apply, this is the
                    // ComposeView. The fragment is the target, so the instructions' result comes
                    // back here under REQUEST_INSTRUCTIONS.
                    Button(onClick = { Navigation.openVegasInstructions(this@VegasCrossSellFragment, REQUEST_INSTRUCTIONS) }) {
                        Text(text = translations.translate("vegas.instructions.title"))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The request code for the instructions screen, used only by the button above.
         */
        private const val REQUEST_INSTRUCTIONS = 1
    }
}
