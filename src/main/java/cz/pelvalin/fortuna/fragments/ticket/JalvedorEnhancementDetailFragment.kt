/*
 * Shows the details of one ticket enhancement as plain Compose text. newInstance puts the
 * enhancement into the arguments as a Parcelable. onCreateView reads it back and builds a
 * ComposeView whose labels come from the translations repository.
 */
package cz.pelvalin.fortuna.fragments.ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.jalvedor.model.JalvedorEnhancementInfo
import org.koin.android.ext.android.inject

/** The details of a ticket enhancement offered on the ticket: name, description, odds boost, price and terms. */
class JalvedorEnhancementDetailFragment : Fragment() {
    private val translations: TranslationsRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val info = requireArguments().getParcelable<JalvedorEnhancementInfo>(ARG_INFO)!!
        return ComposeView(inflater.context).apply {
            // The composition is disposed when the lifecycle owner of the view tree is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Falls back to the system name when no display name is set.
                    Text(text = info.name ?: info.systemName)
                    // The description and the terms are drawn only when they are not null.
                    info.description?.let { Text(text = it) }
                    // Each label line is the translated key, a colon, then the value's string
                    // form.
                    Text(text = "${translations.getString("ticket.enhancement.outcome")}: ${info.outcome}")
                    Text(text = "${translations.getString("ticket.enhancement.price")}: ${info.price}")
                    info.termsAndConditions?.let { Text(text = it) }
                }
            }
        }
    }

    companion object {
        private const val ARG_INFO = "jalvedorEnhancementInfo"

        fun newInstance(info: JalvedorEnhancementInfo): JalvedorEnhancementDetailFragment =
            JalvedorEnhancementDetailFragment().apply { arguments = bundleOf(ARG_INFO to info) }
    }
}
