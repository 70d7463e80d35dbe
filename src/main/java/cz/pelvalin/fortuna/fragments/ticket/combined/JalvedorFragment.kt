/*
 * Hosts the Jalvedor Compose screen inside a bottom sheet and links it to JalvedorViewModel. In
 * onViewCreated, the fragment starts listening for OTP URLs, closes on each success event, and
 * sets up the themed Compose content. The OTP outcome comes back through onActivityResult and goes
 * to the view model. isModal turns the view model's backButtonHandling into the modal answer. The
 * host's FAB is hidden while this fragment is started and shown again when it stops.
 */
package cz.pelvalin.fortuna.fragments.ticket.combined

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.collectOn
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.databinding.ComposeContainerBinding
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.persistence.PersistentData
import app.logging.BrandProvider
import melnotro.jalvedor.JalvedorNavigator
import fortuna.core.compose.theme.AppTheme
import fortuna.core.compose.ui.bottomSheet.BottomSheet
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.core.utils.SoftInputModeManager
import fortuna.feature.jalvedor.presentation.BackButtonHandling
import fortuna.feature.jalvedor.presentation.JalvedorViewModel
import fortuna.feature.jalvedor.ui.JalvedorScreen
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class JalvedorFragment : NavigationFragment(R.layout.compose_container) {

    var showsBottomBar: Boolean = false
    override var ticketKind: TicketKind? = null
    var isFullscreen: Boolean = false
    var webTitle: String? = null
    override val messageSource: WebMessageSource? = null
    /**
     * Toolbar navigation is offered only when isFullscreen is true.
     */
    override fun hasToolbarNavigation(): Boolean =
        isFullscreen
    override val menuResId = R.menu.toolbar

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 667 is forwarded; RESULT_OK becomes true, and any other result code,
        // including a cancel, becomes false.
        if (requestCode == 667) {
            viewModel.onOtpResult(resultCode == Activity.RESULT_OK)
        }
    }

    companion object {
        fun create(): JalvedorFragment {
            return JalvedorFragment().apply {
                // The ticket kind is stored as the enum's name string, always COMBINED for
                // fragments built through create.
                arguments = bundleOf(
                    "ticketKind-enum" to TicketKind.COMBINED.name,
                )
            }
        }
    }

    private val binding: ComposeContainerBinding by viewBinding(
        ComposeContainerBinding::bind,
    )
    private val sharedStore: BrandProvider by inject()
    private val navigator: JalvedorNavigator by inject()
    private val viewModel: JalvedorViewModel by viewModel()

    /**
     * While isLoading is set, canGoBack runs instead of finishing the host activity.
     */
    private val closeDialog: () -> Unit
        get() = {
            if (isLoading()) {
                canGoBack()
            } else {
                activity?.finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as NavigationActivity).hideFab()
        // The observer is registered on the fragment lifecycle in onCreate, so it is added once
        // per fragment instance, not once per view.
        lifecycle.addObserver(SoftInputModeManager(requireActivity(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE))
    }

    override fun onStart() {
        super.onStart()
        (activity as NavigationActivity).hideFab()
    }

    override fun onStop() {
        super.onStop()
        (activity as NavigationActivity).showFab()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeOtpNavigation()

        // This collector runs in the view lifecycle scope and stops when the view is destroyed;
        // every success event ends in closeDialog.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.successEvents.collect {
                closeDialog()
            }
        }

        binding.composeView.apply {
            // The composition is disposed with the fragment's view lifecycle rather than the
            // fragment's, so a recreated view builds fresh content.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@JalvedorFragment.viewLifecycleOwner))
            setContent {
                AppTheme(
                    isDarkTheme = persistentData.isDarkThemeEnabled(),
                    brand = sharedStore.loadBrand(),
                ) {
                    val keyboardController = LocalSoftwareKeyboardController.current
                    val focusManager = LocalFocusManager.current
                    BottomSheet(
                        confirmValueChange = {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        },
                    ) {
                        JalvedorScreen(viewModel)
                    }
                }
            }
        }
    }

    override val titleKey: String? get() = webTitle

    override val shouldShowContentContainer: Boolean get() = showsBottomBar

    override fun isModal(): Boolean {
        // DENY reports modal with no other action, while NAVIGATE_BACK also runs closeDialog, so
        // every isModal call in that state has that side effect.
        return when (viewModel.backButtonHandling) {
            BackButtonHandling.DEFAULT -> false
            BackButtonHandling.DENY -> true
            BackButtonHandling.NAVIGATE_BACK -> {
                closeDialog()
                true
            }
        }
    }

    private fun subscribeOtpNavigation() {
        viewModel.otpUrlFlow.collectOn(viewLifecycleOwner) {
            if (it != null) {
                navigator.showFragment(this, it)
                // The URL is reset to null after navigating; otherwise a state flow would replay
                // it to a new collector and open the OTP screen again.
                viewModel.otpUrlFlow.value = null
            }
        }
    }
}
