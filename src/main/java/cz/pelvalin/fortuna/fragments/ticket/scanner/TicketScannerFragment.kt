/*
 * Runs a continuous camera barcode scanner inside a parent TicketCheckFragment and passes decoded
 * tickets back to it. Decoded text goes to the view model's processBarcode. Its scanResult
 * LiveData is observed, and for a plain barcode or a barcode with suffix the scanner pauses and
 * the parent's showResult is called. Invalid barcodes are ignored, so scanning goes on. Decoding
 * is active only between onResume and onPause, and without camera permission the parent is
 * switched to manual input instead.
 */
package cz.pelvalin.fortuna.fragments.ticket.scanner

import android.Manifest.permission.CAMERA
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.databinding.FragmentScannerBinding
import cz.pelvalin.fortuna.fragments.TicketCheckFragment
import cz.pelvalin.fortuna.fragments.base.MenuFragment
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.TicketScannerViewModel
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.support.BarcodeResult as TicketScanResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Ticket scanner view - allows user to scan ticket barcode and view ticket with given id. Part of ticket check.
 */
class TicketScannerFragment : MenuFragment(R.layout.fragment_scanner) {
    private val viewModel by viewModel<TicketScannerViewModel>()
    private val binding by viewBinding(FragmentScannerBinding::bind)
    /**
     * Non-null only between onAttach and onDetach, so every call made through it outside that
     * window does nothing.
     */
    private var ticketCheck: TicketCheckFragment? = null

    override val titleKey: String? = null

    override val messageSource: Nothing? = null

    /**
     * Director method to start the scanner operation.
     */
    fun startScanning() {
        binding.barcodeView.resume()
    }

    /**
     * Delivers scan results to [TicketCheckFragment].
     */
    private fun deliverResult(
        result: String?,
        jackpotTicket: String? = null
    ) {
        // Pausing first stops further frames from being decoded while the parent handles this
        // result; startScanning resumes the view.
        binding.barcodeView.pause()
        ticketCheck?.showResult(result, jackpotTicket, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException when the parent fragment is not a TicketCheckFragment.
        ticketCheck =
            (parentFragment as? TicketCheckFragment)
                ?: throw ClassCastException("${activity.toString()} must extend TicketCheckFragment")
    }

    override fun onDetach() {
        super.onDetach()

        ticketCheck = null
    }

    override fun onPause() {
        super.onPause()

        binding.barcodeView.pause()
    }

    override fun onResume() {
        super.onResume()

        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(requireContext(), CAMERA)) {
            // camera permission not granted
            ticketCheck?.switchToInput(null)
        } else {
            binding.barcodeView.resume()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Both labels are read from the translations repository by key.
            root.findViewById<Button>(R.id.button_switch).text = translationsRepository.getString("ticket.verify.btn.input")
            root.findViewById<TextView>(R.id.zxing_status_view).text = translationsRepository.getString("ticket.verify.scan.info")

            Analytics.trackScreen(requireActivity(), "ticketscanCamera")
            binding.root.findViewById<Button>(R.id.button_switch).setOnClickListener {
                ticketCheck?.switchToInput(null)
            }
            viewModel.scanResult.observe(
                viewLifecycleOwner
            ) {
                // InvalidBarcode does nothing and leaves the view running, so the next decoded
                // frame is tried.
                when (it) {
                    is TicketScanResult.BarcodeOnly -> deliverResult(it.barcode)
                    is TicketScanResult.InvalidBarcode -> {}
                    is TicketScanResult.BarcodeWithSuffix -> deliverResult(it.barcode, it.suffix)
                }
            }
            // Registers the callback for continuous decoding; frames are handled only while
            // barcodeView is resumed.
            barcodeView.decodeContinuous(barcodeCallback)
        }
    }

    private val barcodeCallback =
        object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                // Results with null text are dropped; the rest reach the view model, and its
                // verdict comes back through scanResult.
                result.text?.let(viewModel::processBarcode)
            }

            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>) = Unit
        }

    override val ticketKind: TicketKind? = null

    companion object {
        fun create(): TicketScannerFragment = TicketScannerFragment()
    }
}
