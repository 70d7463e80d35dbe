package cz.pelvalin.fortuna.fragments

import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.fragments.ticket.scanner.TicketScannerFragment
import cz.pelvalin.fortuna.viewmodel.TicketCheckViewModel
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.localisation.domain.StringKey
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import fortuna.core.ticket.data.TicketKind

/**
 * Ticket check (ftncz://scanner): scanning a ticket barcode, which its TicketScannerFragment child
 * reports here.
 * Stand-in content: the screen itself is not in the tree, so the container shows its title, the
 * scanner and a plain input for the ticket code, and keeps the arguments it was opened with.
 */
class TicketCheckFragment : NavigationFragment(R.layout.fragment_ticket_check) {
    private val viewModel by viewModel<TicketCheckViewModel>()

    /** The typed ticket code while the input is shown; null while the camera scanner is shown. */
    private val inputCode = mutableStateOf<String?>(null)
    private val message = mutableStateOf("")

    /** A granted camera brings the scanner back in place of the input. */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) showScanner()
    }

    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "ticketcheck.title"
    override val menuResId: Int = R.menu.toolbar

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = titleKey?.let { translations.getString(it) }.orEmpty()
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                Column {
                    Text(text = title)
                    inputCode.value?.let { code ->
                        TextField(value = code, onValueChange = { inputCode.value = it }, label = { Text(text = localizer.translate(StringKey.JALVEDOR_HISTORY_TICKET_NUMBER)) })
                        Button(onClick = { showResult(inputCode.value, null, true) }) {
                            Text(text = translations.getString("ticket.verify.btn.check"))
                        }
                    }
                    Text(text = message.value)
                }
            }
        }
        if (savedInstanceState == null) showScanner()
        if (ContextCompat.checkSelfPermission(requireContext(), CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraPermission.launch(CAMERA)
        }
    }

    private fun showScanner() {
        inputCode.value = null
        childFragmentManager.beginTransaction()
            .replace(R.id.ticket_check_container, TicketScannerFragment.create())
            .commit()
    }

    /**
     * Checks the scanned or typed ticket (protectionCode: the barcode's suffix, if any) and opens its
     * detail; a ticket that fails the check shows its error and the scanner scans on.
     */
    fun showResult(ticketId: String?, protectionCode: String?, fromInput: Boolean) {
        if (ticketId.isNullOrBlank()) return
        message.value = ""
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.verifyTicket(ticketId, protectionCode, JalvedorDetailSourceDto.SB.value).collect { check ->
                val token = check?.token
                if (check != null && token != null && check.error == null) {
                    viewModel.openJalvedorDetails(check.jalvedorNumber, token, JalvedorDetailSourceDto.SB)
                } else {
                    message.value = check?.error ?: translations.getString("ticket.verify.error")
                }
                if (!fromInput) (childFragmentManager.findFragmentById(R.id.ticket_check_container) as? TicketScannerFragment)?.startScanning()
            }
        }
    }

    /** Leaves the camera for typing the ticket code, the field filled with ticketId (empty when null). */
    fun switchToInput(ticketId: String?) {
        inputCode.value = ticketId.orEmpty()
        childFragmentManager.findFragmentById(R.id.ticket_check_container)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    companion object {
        fun newInstance(extras: Bundle?): TicketCheckFragment = TicketCheckFragment().apply { arguments = extras }
    }
}
