/*
 * A bottom sheet whose Compose UI is drawn entirely from the view model's state flow. Checkbox and
 * confirm taps become events passed to `onEvent`. One-off outcomes arrive separately through
 * `sideEffect`, which is collected while the view exists: Success dismisses the sheet and Error
 * shows a toast. The id argument reaches the view model as a Koin parameter when the view model is
 * first created.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cz.pelvalin.fortuna.viewmodel.TermsAndConditionsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The terms for sharing a ticket to the Ticket Arena club: the user ticks the checkbox and confirms,
 * which saves the consent and shares the ticket (TermsAndConditionsViewModel); the sheet closes once
 * the ticket is shared.
 */
class TermsAndConditionsFragment : BottomSheetDialogFragment() {

    /**
     * Read lazily on first access; requireArguments throws if the sheet was created without
     * arguments, so it must come from newInstance, and a missing id becomes an empty string.
     */
    private val viewModel: TermsAndConditionsViewModel by viewModel {
        parametersOf(requireArguments().getString(ARG_JALVEDOR_ID).orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                // Every text in the state is nullable and shows as empty while null, so the sheet
                // can draw before its texts arrive.
                val state by viewModel.state.collectAsState()
                Column(Modifier.padding(16.dp)) {
                    Text(state.title.orEmpty())
                    Text(state.text.orEmpty(), Modifier.padding(vertical = 8.dp))
                    Row {
                        // The box only shows state.isCheckBoxChecked; a tap sends an event, and
                        // the tick appears once the view model publishes the new state.
                        Checkbox(
                            checked = state.isCheckBoxChecked,
                            onCheckedChange = { viewModel.onEvent(TermsAndConditionsViewModel.Event.CheckBox(it)) },
                        )
                        Text(state.checkbox.orEmpty())
                    }
                    Row {
                        // Cancel closes the sheet directly without telling the view model.
                        TextButton(onClick = { dismiss() }) { Text(state.cancelButton.orEmpty()) }
                        // Disabled while loading, so taps during a pending confirm send no further
                        // Confirm events; the checkbox is not checked here, that is left to the
                        // view model.
                        Button(
                            enabled = !state.loading,
                            onClick = { viewModel.onEvent(TermsAndConditionsViewModel.Event.Confirm) },
                        ) { Text(state.confirmButton.orEmpty()) }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so collection stops when the sheet's view is destroyed and
        // starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sideEffect.collect { effect ->
                when (effect) {
                    is TermsAndConditionsViewModel.SideEffect.Success -> dismiss()
                    is TermsAndConditionsViewModel.SideEffect.Error ->
                        Toast.makeText(requireContext(), effect.msg, Toast.LENGTH_SHORT).show()
                    // The side-effect stream can carry null, which is ignored.
                    null -> Unit
                }
            }
        }
    }

    companion object {
        private const val ARG_JALVEDOR_ID = "jalvedorId"

        fun newInstance(jalvedorId: String): TermsAndConditionsFragment =
            TermsAndConditionsFragment().apply { arguments = bundleOf(ARG_JALVEDOR_ID to jalvedorId) }
    }
}
