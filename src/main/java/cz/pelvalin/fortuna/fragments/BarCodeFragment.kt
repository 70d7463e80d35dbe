/*
 * Shows the logged-in client's number as an EAN-13 barcode and as formatted text, with window
 * brightness set to full while the screen is resumed. onCreate closes the activity on SK and RO
 * sites, saves the current brightness and sends logged-out users to login, whose result comes back
 * through onActivityResult. The barcode is drawn once the first layout pass gives the view a
 * non-zero size, and again after a matching activity result, through SetBarcodeBitmapTask. onPause
 * restores the saved brightness and cancels that task.
 */
package cz.pelvalin.fortuna.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.databinding.FragmentBarCodeBinding
import cz.pelvalin.fortuna.fragments.base.MenuFragment
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import fortuna.core.barcode.data.BarcodeGenerator as Barcode
import cz.pelvalin.fortuna.utils.SetBarcodeBitmapTask
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewholders.NotLoggedClientOverlay
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import melnotro.utils.TextFormatter
import kotlinx.coroutines.launch

class BarCodeFragment : MenuFragment(R.layout.fragment_bar_code) {
    override val titleKey: String = "barcode.title"
    override val ticketKind: TicketKind? = null
    override val messageSource: Nothing? = null

    // Brightness of the window before this screen raised it, restored on pause
    private var screenBrightness = 1f
    private val barcodeTask = SetBarcodeBitmapTask()

    private val binding by viewBinding(FragmentBarCodeBinding::bind)

    /**
     * Reads the window attributes, changes the brightness and assigns them back; the reassignment
     * makes the window apply the change. With no activity, nothing happens.
     */
    private fun setScreenBrightness(brightness: Float) {
        val attributes = activity?.window?.attributes?.apply {
            screenBrightness = brightness
        }
        activity?.window?.attributes = attributes
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For request code 1, result codes 10 and 101 redraw the barcode. Any other result calls
        // canGoBack() if isLoading() is true and finishes the activity otherwise.
        if (requestCode == 1) {
            when (resultCode) {
                10, 101 -> displayBarcode()
                else -> if (isLoading()) canGoBack() else requireActivity().finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The return skips the brightness capture, the login redirect and the overlay setup for
        // these sites.
        if (LocalConfig.isSite("SK") || LocalConfig.isSite("RO")) {
            requireActivity().finish()
            return
        }

        // Captured in onCreate, before onResume forces 1f, so onPause can put back the user's
        // level.
        screenBrightness = requireActivity().window.attributes.screenBrightness
        if (userViewModel.isLoggedOut()) {
            Navigation.startLoginFragment(this)
        }

        // The overlay is registered as a lifecycle observer and given the user view model and a
        // placeholder key.
        lifecycle.addObserver(NotLoggedClientOverlay(this, "placeholder.login.card", userViewModel))
    }

    override fun onPause() {
        super.onPause()
        setScreenBrightness(screenBrightness)
        barcodeTask.cancel()
    }

    override fun onResume() {
        super.onResume()
        setScreenBrightness(1f)
        setChatScreen(ScreenName.BARCODE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textInfo.text = translationsRepository["barcode.info"]

        if (LocalConfig.isSite("CP")) {
            binding.imgLogo.visibility = View.GONE
        }

        Analytics.logScreenView(activity, "barcode")

        // The listener removes itself on the first layout with a non-zero width and height, so
        // this path calls displayBarcode only once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (view.measuredHeight > 0 && view.measuredWidth > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    displayBarcode()
                }
            }
        })
    }

    /**
     * Runs in lifecycleScope. A null client number leaves both the barcode and the number text
     * untouched.
     */
    private fun displayBarcode() = lifecycleScope.launch {
        userViewModel.getClientNumber()?.let {
            with(binding) {
                barcodeTask.execute(barcodeLayout, Barcode.BarcodeFormat.EAN_13, it, false)
                textCardNumber.text = TextFormatter.formatCardNumber(it)
            }
        }
    }

    companion object {

        fun newInstance(): BarCodeFragment {
            return BarCodeFragment();
        }
    }
}
