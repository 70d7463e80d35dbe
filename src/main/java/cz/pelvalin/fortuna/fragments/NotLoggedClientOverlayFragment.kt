/*
 * Shows a login prompt overlay. The title and button text come from fixed translation keys, and
 * the body text is the translation of a key passed through newInstance's arguments under "key".
 * Tapping the button opens the login screen through Navigation.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import melnotro.base.BindingFragment
import melnotro.binding.FragmentNotLoggedClientOverlayBinding
import org.koin.android.ext.android.inject

class NotLoggedClientOverlayFragment : BindingFragment<FragmentNotLoggedClientOverlayBinding>() {
    private val translationsRepository: TranslationsRepository by inject()

    companion object {
        // Creating the fragment through newInstance is the only way the body key gets set;
        // otherwise the body text stays empty.
        fun newInstance(messageKey: String) = NotLoggedClientOverlayFragment().apply {
            arguments = Bundle().apply { putString("key", messageKey) }
        }
    }

    override val bindingInflater = { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
        FragmentNotLoggedClientOverlayBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = translationsRepository.translate("placeholder.login.title")
        // If the arguments or the "key" entry are missing, the let is skipped and the text is set
        // to null.
        binding.tvText.text = arguments?.getString("key")?.let { translationsRepository.translate(it) }
        binding.button.text = translationsRepository.translate("placeholder.login.button")
        binding.button.setOnClickListener { startLogin() }
    }

    private fun startLogin() {
        // activity is null once the fragment is detached, so a late tap does nothing.
        activity?.let {
            Navigation.startLoginActivity(it)
        }
    }
}
