/*
 * Lists open-source libraries read from a bundled raw JSON resource and lets the user open each
 * library's page or licence link. onViewCreated attaches an OsLibrariesController's adapter to the
 * recycler view right away. Meanwhile a coroutine on the IO dispatcher parses the JSON with Gson
 * and assigns the result to controller.items. Taps on a row or its licence go through the two
 * handlers to openUrl.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cz.pelvalin.fortuna.adapters.OsLibrariesController
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.MenuFragment
import cz.pelvalin.fortuna.model.OsLibrary
import cz.pelvalin.fortuna.utils.openUrl
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import melnotro.binding.FragmentOsAcknowledgmentsBinding
import melnotro.support.reset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OSAcknowledgementFragment : MenuFragment(R.layout.fragment_os_acknowledgments) {
    override val titleKey: String? = "opensource.acknowledgements"

    private val binding by viewBinding(FragmentOsAcknowledgmentsBinding::bind)

    override val messageSource: Nothing? = null

    override val ticketKind: TicketKind? = null

    override fun onNavigationReset() {
        binding.recyclerViewContent.reset()
    }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.ACKNOWLEDGEMENT)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val controller = OsLibrariesController(
            ::onLibraryClick,
            ::onLibraryLicenceClick
        )

        // The adapter is attached below before this parse finishes, so the list is empty until
        // items is assigned. lifecycleScope cancels the work when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val osLibrariesStream = requireContext().resources.openRawResource(R.raw.os_libraries)
            // Generic type arguments are erased at runtime, so List<OsLibrary> has to be built
            // explicitly, or Gson would produce untyped maps.
            val type = TypeToken.getParameterized(List::class.java, OsLibrary::class.java).type
            // use closes the reader, and with it the raw stream, even if parsing throws.
            val osLibraries = osLibrariesStream.reader().use { Gson().fromJson<List<OsLibrary>>(it, type) }

            controller.items = osLibraries
        }

        binding.recyclerViewContent.adapter = controller.adapter
    }

    private fun onLibraryClick(library: OsLibrary) {
        openUrl(library.url)
    }

    private fun onLibraryLicenceClick(library: OsLibrary) {
        openUrl(library.licenseUrl)
    }

    companion object {
        fun newInstance() = OSAcknowledgementFragment()
    }
}
