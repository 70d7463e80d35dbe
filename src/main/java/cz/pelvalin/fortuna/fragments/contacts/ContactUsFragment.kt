/*
 * Contact screen that fills its labels from translations and configuration, shows only the contact
 * rows and social buttons that have configured values, and wires their clicks to dialing, email,
 * social apps or navigation. onViewCreated reads the configuration once with a non-null assertion
 * and passes it to the binding and click setup. The social handlers read the configuration again
 * at click time and do nothing if it is absent. The shop locator row becomes visible only when the
 * injected use case returns true.
 */
package cz.pelvalin.fortuna.fragments.contacts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.MapFragment
import cz.pelvalin.fortuna.fragments.base.MenuFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.bindText
import cz.pelvalin.fortuna.utils.openExternalUrl
import fortuna.core.chat.model.ScreenName
import fortuna.core.config.data.Configuration
import fortuna.core.log.FortunaLogger
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import melnotro.binding.FragmentContactUsBinding
import fortuna.support.DeviceInfo
import melnotro.usecase.IsShopLocatorEnabledUseCase
import org.koin.android.ext.android.inject

class ContactUsFragment : MenuFragment(R.layout.fragment_contact_us) {
    override val titleKey: String = "contactus.title"
    override val messageSource: Nothing? = null
    override val ticketKind: TicketKind? = null

    /**
     * Invoked once per view creation in onViewCreated to decide whether the shop locator is shown.
     */
    val featureFlags by inject<IsShopLocatorEnabledUseCase>()

    val binding by viewBinding(FragmentContactUsBinding::bind)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the chat screen is set again after returning from the map or
        // the contact form.
        setChatScreen(ScreenName.CONTACT_US)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logScreenView(activity, "contactus")
        setToolbarTitle(translationsRepository.getString("contactus.title"))

        // Throws if the configuration has not been loaded when the view is created.
        val configuration = ConfigurationManager.getConfiguration()!!

        // Set dynamic text
        binding.apply {
            // Wraps the configured hours in parentheses, so "9–17" is shown as "(9–17)".
            textviewOpeningTimes.text = "(${configuration.getHelpDeskOpeningHours()})"
            headerCallUs.text = translationsRepository.getString("contactus.helpdesk")
            btnOpenContactForm.text =
                translationsRepository.getString("contactus.contactform")
            headerSendEmail.text =
                translationsRepository.getString("contactus.email.label")
            visitOurShops.text =
                translationsRepository.getString("contactus.visitshops")
            headerFindBranches.text =
                translationsRepository.getString("contactus.branches")
            headerFindUs.text = translationsRepository.getString("contactus.findussocial")
            textviewCallLabel.text = translationsRepository.getString("contactus.calllabel")
        }

        bindContactInfo(configuration)
        bindSocialVisibility(configuration)

        setOnClickListeners(configuration)

        // Only ever sets VISIBLE; when the flag is false, the visibility from the layout is kept.
        if (featureFlags.invoke()) {
            binding.visitOurShops.visibility = View.VISIBLE
            binding.shopLocatorLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Passes the icons and labels for each contact row to bindText as related views, alongside the
     * configured phone and email.
     */
    fun bindContactInfo(configuration: Configuration) {
        binding.callUsNumber.bindText(
            configuration.getHelpDeskPhone(),
            relatedViews = listOf(binding.buttonCallImg, binding.iconSendMessage)
        )
        binding.emailText.bindText(
            configuration.getHelpDeskEmail(),
            relatedViews = listOf(binding.btnSendEmailImg, binding.textviewEmailLabel)
        )
    }

    fun bindSocialVisibility(configuration: Configuration) {
        // Buttons with two keys are shown if either the web or the mobile URL is configured.
        binding.buttonFacebook.visibility =
            getVisibilityForUrls(configuration, "facebook", "facebookMobile")
        binding.buttonGooglePlus.visibility =
            getVisibilityForUrls(configuration, "googlePlus")
        binding.buttonInstagram.visibility =
            getVisibilityForUrls(configuration, "instagram", "instagramMobile")
        binding.buttonTwitter.visibility = getVisibilityForUrls(configuration, "twitter")
        binding.buttonYoutube.visibility = getVisibilityForUrls(configuration, "youtube")
    }

    fun getVisibilityForUrls(
        configuration: Configuration,
        vararg urlTypes: String
    ): Int =
        if (hasAnyExternalUrl(configuration, *urlTypes)) View.VISIBLE else View.GONE

    fun hasAnyExternalUrl(
        configuration: Configuration,
        vararg urlTypes: String
    ): Boolean = urlTypes.any { configuration.getExternalUrl(it).isNullOrEmpty().not() }

    private fun setOnClickListeners(configuration: Configuration) {
        binding.apply {
            contactFormLayout.setOnClickListener { openContactForm() }
            // Dialing and email use the configuration captured at view creation, while the social
            // handlers fetch a fresh one on each click.
            buttonCallImg.setOnClickListener { dialHelpDesk(configuration) }
            btnSendEmailImg.setOnClickListener { sendEmail(configuration, translationsRepository) }
            shopLocatorLayout.setOnClickListener { openMap() }

            buttonFacebook.setOnClickListener { openFacebook() }

            buttonTwitter.setOnClickListener { openTwitter() }

            buttonGooglePlus.setOnClickListener { openGooglePlus() }

            buttonYoutube.setOnClickListener { openYoutube() }

            buttonInstagram.setOnClickListener { openInstagram() }
        }
    }

    /**
     * Returns null when no configuration is available, and nothing is opened in that case.
     */
    fun openFacebook(): Unit? =
        ConfigurationManager.getConfiguration()?.run {
            openSocialApp(
                getExternalUrl("facebook"),
                getExternalUrl("facebookMobile"),
                getApplicationPackage("facebook")
            )
        }

    fun openGooglePlus(): Unit? =
        ConfigurationManager.getConfiguration()?.run {
            val url = getExternalUrl("googlePlus")
            // The same URL is used for both tries, so the app intent is attempted first and the
            // browser is the fallback.
            openSocialApp(url, url, getApplicationPackage("gplus"))
        }

    fun openInstagram(): Unit? =
        ConfigurationManager.getConfiguration()?.run {
            openSocialApp(
                getExternalUrl("instagram"),
                getExternalUrl("instagramMobile"),
                getApplicationPackage("instagram")
            )
        }

    fun openTwitter(): Unit? =
        ConfigurationManager.getConfiguration()?.run {
            val url = getExternalUrl("twitter")
            openSocialApp(url, url, getApplicationPackage("twitter"))
        }

    fun openYoutube(): Unit? =
        ConfigurationManager.getConfiguration()?.run {
            val url = getExternalUrl("youtube")
            openSocialApp(url, url, getApplicationPackage("youtube"))
        }

    fun openMap() {
        openFragment(MapFragment.newInstance())
    }

    fun openContactForm() {
        openFragment(ContactFormFragment.newInstance())
    }

    fun dialHelpDesk(configuration: Configuration) {
        // When the SIM is not ready, the click does nothing and gives the user no feedback.
        if (!isSimReady()) return
        // ACTION_DIAL opens the dialer with the number prefilled; it does not place the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + configuration.getHelpDeskPhone())))
    }

    /**
     * @return `true`, if and only if the SIM card is ready.
     */
    fun isSimReady(): Boolean {
        val telManager = requireActivity().getSystemService(Context.TELEPHONY_SERVICE)
        return (telManager as TelephonyManager).simState == TelephonyManager.SIM_STATE_READY
    }

    fun sendEmail(configuration: Configuration, translationsRepository: TranslationsRepository) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(configuration.getHelpDeskEmail()))
            // The copy address is added on every site except PL.
            if (!LocalConfig.isSite("PL")) {
                putExtra(Intent.EXTRA_CC, arrayOf(configuration.getHelpDeskEmailCopy()))
            }
            putExtra(
                Intent.EXTRA_SUBJECT,
                translationsRepository.getString("contactus.email.subject")
            )
            putExtra(Intent.EXTRA_TEXT, buildDeviceInfo())
            // The message/rfc822 type makes the chooser offer email-capable apps.
            type = "message/rfc822"
        }
        startActivity(
            Intent.createChooser(
                intent,
                translationsRepository.getString("contactus.email.chooseclient")
            )
        )
    }

    fun buildDeviceInfo(): String {
        // Added below a separator line, so the device details follow any text the user types above
        // them.
        return "\n___________________________\nApp version: ${DeviceInfo.INSTANCE.appVersion} (${DeviceInfo.INSTANCE.buildNumber})" +
            "\nOS version: ${DeviceInfo.INSTANCE.osVersion}\nDevice: ${DeviceInfo.INSTANCE.deviceModel}"
    }

    /**
     * First tries the mobile URL in the given package. If no activity resolves it, falls back to
     * openExternalUrl with the standard URL and treats its Boolean result as success. When the
     * fragment has no activity, neither attempt runs and only the log line is written. A null
     * packageTitle leaves the intent unrestricted.
     */
    fun openSocialApp(standardUrl: String?, mobUrl: String?, packageTitle: String?) {
        val activity = activity
        val pm = activity?.packageManager
        var appStarted = false

        if (pm != null) {

            // mobile url opened in the given application package
            if (mobUrl.isNullOrBlank().not()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mobUrl!!)).apply {
                    `package` = packageTitle
                }
                // The resolve check skips starting the intent when no matching activity exists,
                // for example when the package is not installed.
                if (intent.resolveActivity(pm) != null) {
                    appStarted = true
                    startActivity(intent)
                }
            }

            // default url if mobile version is not working or is missing
            if (appStarted.not() && standardUrl.isNullOrBlank().not() && openExternalUrl(standardUrl!!)) {
                appStarted = true
            }
        }

        // Failure is only logged at debug level; nothing is shown to the user.
        if (!appStarted) {
            FortunaLogger.d(
                "Cannot start application: mobUrl: $mobUrl, package: $packageTitle, standardUrl: $standardUrl"
            )
        }
    }

    companion object {
        fun newInstance(): ContactUsFragment = ContactUsFragment()
    }
}
