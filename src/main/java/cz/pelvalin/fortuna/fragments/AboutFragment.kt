package cz.pelvalin.fortuna.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.databinding.FragmentAboutBinding
import cz.pelvalin.fortuna.fragments.base.MenuFragment
import cz.pelvalin.fortuna.fragments.contacts.ContactUsFragment
import cz.pelvalin.fortuna.fragments.dialog.SendLogDialog
import cz.pelvalin.fortuna.fragments.dialog.UpdateDialog
import cz.pelvalin.fortuna.model.VersionInfo
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.services.rest.service.CmsService
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.startActivitySafely
import cz.pelvalin.fortuna.utils.store.AppGalleryHelper
import cz.pelvalin.fortuna.utils.store.PlayStoreHelper
import cz.pelvalin.fortuna.utils.tutorial.TutorialManager
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.logging.Logger
import melnotro.rest.RestCallback
import melnotro.update.UpdateDownloadView
import melnotro.utils.resolveUrl
import okhttp3.ResponseBody
import org.koin.android.ext.android.get
import retrofit2.Call

class AboutFragment : MenuFragment(R.layout.fragment_about), UpdateDialog.UpdateListener {
    override val titleKey: String = "about.title"
    override val messageSource: Nothing? = null
    override val ticketKind: TicketKind? = null

    private val binding by viewBinding(FragmentAboutBinding::bind)
    /**
     * Built on first use, because requireActivity() only works once the fragment is attached. It
     * is reached only from onUpdateClicked when neither store branch applies.
     */
    private val updateDownloadView by lazy {
        UpdateDownloadView(requireActivity(), false, translationsRepository, persistentData)
    }

    /**
     * The when branches are checked in order, so a mandatory flag wins over isUpdate. The
     * no-update dialog shows only when neither flag is set and the device SDK is at least
     * supportedOsVersion, with null counting as 0. For example, SDK 30 with a null
     * supportedOsVersion shows the no-update dialog. SDK 30 with supportedOsVersion 33 falls to
     * the else branch and shows the alert.
     */
    private fun showVersionResult(versionInfo: VersionInfo?) {
        if (versionInfo != null) {
            when {
                versionInfo.isMandatoryUpdate -> {
                    val dialog = UpdateDialog.newInstance(false, true, versionInfo.description,
                            versionInfo.actualVersion, versionInfo.url)
                    dialog.show(childFragmentManager, "dialogForceUpdate")
                    // Set right after show, so the forced-update dialog cannot be dismissed by
                    // back or by tapping outside it.
                    dialog.isCancelable = false
                }
                versionInfo.isUpdate -> UpdateDialog.newInstance(
                        false, false, versionInfo.description, versionInfo.actualVersion, versionInfo.url
                ).show(childFragmentManager, "dialogOptionalUpdate")
                Build.VERSION.SDK_INT >= (versionInfo.supportedOsVersion
                        ?: 0) -> UpdateDialog.newInstance(
                        true, false, null, versionInfo.actualVersion, versionInfo.url
                ).show(childFragmentManager, "dialogNoUpdate")
                else -> {
                    // The running OS is older than the lowest one the current version supports
                    val builder = FtnAlertDialog.Builder(requireActivity(), R.style.BaseDialog)
                    builder.setTitle(translationsRepository["about.dialog.update.title"])
                            .setMessage(translationsRepository["general.unsupportedOS.message"])
                            .setNegativeButton(translationsRepository["about.dialog.close"], null).create()
                    builder.show()
                }
            }
        } else {
            // If the callback arrives after the fragment is detached, context is null and no toast
            // is shown.
            context?.let {
                FtnToast.create(it, translationsRepository["about.version.failed"]).show()
            }
        }
    }

    private fun checkForUpdate() {
        // All three callback paths end in showVersionResult. HTTP errors and exceptions both
        // become null, so the user sees the same failure toast for either.
        get<CmsService>().getVersion(userViewModel.getUserFullName(), object : RestCallback<VersionInfo?>() {
            override fun onData(data: VersionInfo?) {
                showVersionResult(data)
            }

            override fun onError(errorCode: Int, errorBody: ResponseBody?, message: String) {
                showVersionResult(null)
            }

            override fun onException(call: Call<*>?, throwable: Throwable) {
                showVersionResult(null)
            }
        })
    }

    /**
     * This is a getter, so every read builds a new listener. onViewCreated reads it once and
     * shares that single instance across the buttons, which the listener tells apart by view id.
     */
    private val onClickListener: View.OnClickListener
        get() = View.OnClickListener { v ->
            when (v.id) {
                R.id.button_tutorial -> TutorialManager(requireContext()).showFeaturesTypesTutorial()
                R.id.button_checkUpdate -> checkForUpdate()
                // If resolveUrl yields null, the click does nothing.
                R.id.button_moreApps -> resolveUrl(ConfigurationManager.configuration?.getExternalUrl("moreApps"))?.let {
                    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    startActivitySafely(marketIntent)
                }
                R.id.button_contactUs -> openFragment(ContactUsFragment.newInstance())
                R.id.button_openSource -> openFragment(OSAcknowledgementFragment.newInstance())
                R.id.button_sendLog -> SendLogDialog.newInstance().show(childFragmentManager, "dialogSendLog")
            }
        }

    /**
     * Scrolls the content back to the top when navigation is reset.
     */
    override fun onNavigationReset() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    override fun onCloseClicked(dialog: DialogFragment?) {
        Logger.log("APPLICATION UPDATE", "CANCEL CLICKED")
    }

    /**
     * The Play Store is tried first, then AppGallery. Only when neither applies is the dialog's
     * url downloaded in-app, and a null url shows a download-failed error instead. In the store
     * branches, a null context means nothing opens.
     */
    override fun onUpdateClicked(dialog: DialogFragment?, url: String?) {
        when {
            PlayStoreHelper.isAppMarketAvailable() -> context?.let { PlayStoreHelper.openAppPage(it) }
            AppGalleryHelper.isStoreRatingEligible() -> context?.let { AppGalleryHelper.openAppGalleryPage(it) }
            else -> when (url) {
                null -> updateDownloadView.showError(translationsRepository["progress.download.failed"])
                else -> updateDownloadView.download(url)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.ABOUT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logScreenView(activity, "about")
        val listener = onClickListener

        with(binding) {
            buttonCheckUpdate.setOnClickListener(listener)
            buttonTutorial.setOnClickListener(listener)
            buttonContactUs.setOnClickListener(listener)
            buttonMoreApps.setOnClickListener(listener)
            buttonSendLog.setOnClickListener(listener)
            buttonOpenSource.setOnClickListener(listener)
            // Fills the version text from a translation template, with the version name and number
            // passed as arguments.
            textVersion.text = translationsRepository.getString("navigation.version", "3.45.4", 22851)
            textApp.text = translationsRepository["about.app.text"]
            textCopyright.text = translationsRepository["about.copyright"]
            buttonCheckUpdate.text = translationsRepository["about.button.check.update"]
            buttonTutorial.text = translationsRepository["tutorial.about.show"]
            buttonContactUs.text = translationsRepository["about.button.contact.us"]
            buttonMoreApps.text = translationsRepository["about.button.more.apps"]
            buttonSendLog.text = translationsRepository["about.send.log"]
            buttonOpenSource.text = translationsRepository["opensource.acknowledgements"]
        }

        // When no terms url resolves, the terms button and its delimiter are hidden rather than
        // left without a target.
        val termsUrl = resolveUrl(ConfigurationManager.configuration?.getExternalUrl("termsAndConditions"))
        if (!termsUrl.isNullOrEmpty()) {
            with(binding) {
                buttonTerms.text = translationsRepository["about.terms"]
                buttonTerms.setOnClickListener {
                    Uri.parse(termsUrl)?.let { uri -> Navigation.openExternalUri(requireContext(), uri) }
                }
            }
        } else {
            with(binding) {
                buttonTerms.visibility = View.GONE
                delimiterTerms.visibility = View.GONE
            }
        }

        // A null url leaves the regulatory views at their layout visibility. An empty string hits
        // return, which exits onViewCreated itself because run is inline; this is the last step,
        // so nothing else is skipped.
        resolveUrl(ConfigurationManager.configuration?.getExternalUrl("regulatory"))?.run {
            if (isEmpty()) return

            with(binding) {
                textClickRegulatory.text = translationsRepository["about.regulatory"]
                textClickRegulatory.setOnClickListener {
                    // this@run is the resolved regulatory url string.
                    Uri.parse(this@run)?.let { uri -> Navigation.openExternalUri(requireContext(), uri) }
                }
                textClickRegulatory.visibility = View.VISIBLE
                delimiterRegulatory.visibility = View.VISIBLE
            }
        }
    }

    companion object {

        fun newInstance(): AboutFragment {
            return AboutFragment();
        }
    }
}
