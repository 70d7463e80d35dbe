/*
 * Turns popups emitted by PopupViewModel into dialogs: consent, bonus offer, activation and
 * confirmation, a progress dialog, the SK exclusion alert, and forced or optional update prompts.
 * The popupShowing flag gates the observer, so while it is set, new popups are ignored. The dialog
 * callbacks and the show methods clear the flag, and usually call closePopup or loadPopups so the
 * next popup can arrive. User events, activity results and lifecycle callbacks decide when popups
 * are loaded or cleared. On update click, the code tries the Play Store, then AppGallery, then a
 * direct download, then shows an error.
 */
package cz.pelvalin.fortuna.activities.base

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope

import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.dialog.BonusActivatedDialog
import cz.pelvalin.fortuna.fragments.dialog.BonusConfirmDialog
import cz.pelvalin.fortuna.fragments.dialog.BonusOfferedDialog
import cz.pelvalin.fortuna.fragments.dialog.ConsentDialog
import cz.pelvalin.fortuna.fragments.dialog.UpdateDialog
import cz.pelvalin.fortuna.model.VersionInfo
import cz.pelvalin.fortuna.model.bonus.Bonus
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.configuration.getWebViewUrl
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus
import cz.pelvalin.fortuna.model.popup.AutoReminderPopup
import cz.pelvalin.fortuna.model.popup.PopupType
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.navigation.NavigationDelegate
import cz.pelvalin.fortuna.utils.store.AppGalleryHelper
import cz.pelvalin.fortuna.utils.store.PlayStoreHelper
import cz.pelvalin.fortuna.utils.tutorial.TutorialManager
import cz.pelvalin.fortuna.viewmodel.AccountOverviewViewModel
import cz.pelvalin.fortuna.viewmodel.PopupViewModel

import fortuna.core.log.FortunaLogger
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import fortuna.core.user.domain.UserEventType

import fortuna.support.BundleFormatter
import melnotro.click.DebouncedDialogClickListener
import melnotro.consent.ConsentListener
import melnotro.logging.AppLogger
import melnotro.progress.FtnProgressDialog
import melnotro.update.UpdateDownloadView
import fortuna.viewmodel.types.CmsViewModel

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base activity that shows popups, bonus dialogs and update prompts.
 */
abstract class BaseActivity : ConfigurationActivity(), ConsentListener, UpdateDialog.UpdateListener {
    /**
     * Assigned in onCreate before any observer is registered. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var popupViewModel: PopupViewModel
    private val accountOverviewViewModel: AccountOverviewViewModel by viewModel()
    /**
     * Created on the first onResume with tutorials enabled, then reused for the activity's
     * lifetime.
     */
    private var tutorialManager: TutorialManager? = null
    /**
     * Holds the dialog from showBonusProgressDialog so that an OFFER_BONUS_SUCCESS or
     * OFFER_BONUS_FAIL popup can dismiss it.
     */
    private var progressDialog: FtnProgressDialog? = null
    /**
     * Reset to false on every onResume.
     */
    internal var loginPromptShown: Boolean = false
    /**
     * Gate for the popup observer. True while a popup is being handled; any non-null popup that
     * arrives then is skipped.
     */
    private var popupShowing: Boolean = false
    /**
     * Kept so that onResume does not stack a second preregistration prompt on one that is still
     * showing.
     */
    private var sitePromptDialog: FtnAlertDialog? = null

    /**
     * Its repository supplies the VersionInfo that decides whether an UPDATE popup shows a forced
     * prompt, an optional prompt or nothing.
     */
    private val versionViewModel: CmsViewModel by viewModel()
    /**
     * Holds only the last bonus dialog (offered, activated or confirm). The NOT_REFRESHED user
     * event dismisses it.
     */
    private var currentDialog: DialogFragment? = null
    /**
     * Built in onCreate and released in onStop. onUpdateClicked uses it for direct downloads and
     * error messages.
     */
    private lateinit var updateDownloadView: UpdateDownloadView

    /**
     * Shared by every login-required dialog in this class. Its single-click callback opens the
     * login activity.
     */
    private val singleClickListener = object : DebouncedDialogClickListener(DebouncedDialogClickListener.CLICK_STRIDE) {
        override fun onSingleClick(di: DialogInterface, i: Int) {
            Navigation.startLoginActivity(this@BaseActivity)
        }
    }

    /**
     * Attached in onResume and detached in onPause, so it refers to this activity only while it is
     * in the foreground.
     */
    private val navigationDelegate: NavigationDelegate by inject()

    /**
     * Releases the gate and closes the popup. If the login was not handled elsewhere, it falls
     * back to the bonuses screen.
     */
    override fun onLoginFinished(handled: Boolean) {
        popupShowing = false
        popupViewModel.closePopup()
        if (!handled) {
            navigateToBonuses()
        }
    }

    /**
     * Cancelling only logs. The UPDATE branch already cleared popupShowing before the dialog
     * appeared, so no popup state needs resetting.
     */
    override fun onCloseClicked(dialog: DialogFragment?) {
        AppLogger.addInfo("APPLICATION UPDATE after Login", "CANCEL CLICKED")
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Skipped while the activity is finishing. If newInstance returns null, currentDialog becomes
     * null and nothing is shown. A shown dialog is made non-cancelable, so Back and outside taps
     * cannot dismiss it.
     */
    private fun showBonusActivatedDialog(bonus: Bonus, isAfterRegistration: Boolean, isLoggedIn: Boolean) {
        if (!isFinishing) {
            val manager = supportFragmentManager
            // All three bonus dialogs share the "popup" fragment tag.
            currentDialog = BonusActivatedDialog.newInstance(bonus, isAfterRegistration, isLoggedIn)?.apply {
                show(manager, "popup")
            }
            currentDialog?.isCancelable = false
        }
    }

    /**
     * Clears the gate and opens the in-app "bonuses" URI.
     */
    private fun navigateToBonuses() {
        popupShowing = false
        Navigation.startUri(this, Navigation.buildUri("bonuses"))
    }

    /**
     * hasBonus comes from the popup's Boolean data. isSuccess is true for OFFER_BONUS_SUCCESS and
     * false for OFFER_BONUS_FAIL.
     */
    private fun showBonusConfirmDialog(isAfterRegistration: Boolean, hasBonus: Boolean, isSuccess: Boolean) {
        if (!isFinishing) {
            val manager = supportFragmentManager
            currentDialog = BonusConfirmDialog.newInstance(isAfterRegistration, hasBonus, isSuccess)?.apply {
                show(manager, "popup")
            }
            currentDialog?.isCancelable = false
        }
    }

    /**
     * Passes this activity as the listener, so the consent choice returns through
     * onConsentStatusChanged and links through openConsentUrl.
     */
    private fun showConsentDialog() {
        ConsentDialog.showConsentDialog(this, this, translations)
    }

    /**
     * Shows nothing itself. It releases the gate, closes the popup and records in the repository
     * that the result was shown.
     */
    private fun showConsentResult() {
        popupShowing = false
        popupViewModel.closePopup()
        userRepository.onConsentResultShown()
    }

    /**
     * The gate is cleared before showing, so a later popup is not blocked while this
     * non-cancelable dialog is open. It differs from the optional prompt only in the second
     * argument and the fragment tag.
     */
    private fun showForceUpdateDialog(versionInfo: VersionInfo) {
        if (!isFinishing) {
            popupShowing = false
            val updateDialog =
                UpdateDialog.newInstance(
                    false,
                    true,
                    versionInfo.description,
                    versionInfo.actualVersion,
                    versionInfo.url,
                )
            updateDialog.show(supportFragmentManager, "dialogForceUpdate")
            updateDialog.isCancelable = false
        }
    }

    /**
     * Used when the update is not mandatory. It still uses the same non-cancelable setup.
     */
    private fun showOptionalUpdateDialog(versionInfo: VersionInfo) {
        if (!isFinishing) {
            popupShowing = false
            val updateDialog =
                UpdateDialog.newInstance(
                    false,
                    false,
                    versionInfo.description,
                    versionInfo.actualVersion,
                    versionInfo.url,
                )
            updateDialog.show(supportFragmentManager, "dialogOptionalUpdate")
            updateDialog.isCancelable = false
        }
    }

    /**
     * Reached for OFFER_BONUS only when the user is not verified. Verified users get the activated
     * dialog directly.
     */
    private fun showBonusOfferedDialog(bonus: Bonus) {
        if (!isFinishing) {
            val manager = supportFragmentManager
            currentDialog = BonusOfferedDialog.newInstance(bonus)?.apply {
                show(manager, "popup")
            }
            currentDialog?.isCancelable = false
        }
    }

    /**
     * Clears the gate so that the following OFFER_BONUS_SUCCESS or OFFER_BONUS_FAIL popup can pass
     * the observer and dismiss this dialog. Each call replaces the stored reference.
     */
    private fun showBonusProgressDialog() {
        popupShowing = false
        progressDialog = FtnProgressDialog(this, false)
        progressDialog?.setTitle(translations.translate("bonus.progress.title"))
        progressDialog?.setMessage(translations.translate("bonus.progress.text"))
        progressDialog?.show()
    }

    /**
     * Shows an alert only on the SK site for a user with an exclusion. Dismissing that alert
     * reloads popups through onSiteDialogDismissed. In every other case, nothing is shown and no
     * reload happens here.
     */
    private fun showSiteExclusionAlert() {
        popupShowing = false
        popupViewModel.closePopup()
        if (LocalConfig.isSite("SK")) {
            val userRepository = userRepository
            if (userRepository.hasExclusion()) {
                AlertDialogFactory.createExclusionDialog(this, ::onSiteDialogDismissed).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Open tickets whenever a ticket kind is emitted
        lifecycleScope.launchWhenResumed {
            // launchWhenResumed suspends collection whenever the activity is below RESUMED, so
            // tickets open only while it is in the foreground.
            userRepository.observeTicketKind().collect { ticketKind ->
                Navigation.openTickets(this@BaseActivity, ticketKind)
            }
        }

        // Scoped to this activity through ViewModelProvider(this). It must be assigned before the
        // observers below use it.
        popupViewModel = ViewModelProvider(this).get(PopupViewModel::class.java)
        // Handles a popup only if it is non-null and no other popup is in progress. The gate is
        // set before dispatch; each branch's callback or show method clears it again.
        popupViewModel.popupData().observe(this) { popup ->
            if (popup != null && !popupShowing) {
                popupShowing = true
                when (popup.type) {
                    PopupType.CONSENT -> showConsentDialog()
                    PopupType.CONSENT_RESULT -> showConsentResult()
                    // For example, a verified user receiving OFFER_BONUS gets BonusActivatedDialog
                    // with isLoggedIn true, while an unverified user gets BonusOfferedDialog.
                    PopupType.OFFER_BONUS ->
                        if (userRepository.isVerified()) {
                            showBonusActivatedDialog(popup.data as Bonus, popupViewModel.isAfterRegistration(), true)
                        } else {
                            showBonusOfferedDialog(popup.data as Bonus)
                        }

                    PopupType.ACTIVATED_BONUS ->
                        showBonusActivatedDialog(
                            popup.data as Bonus,
                            isAfterRegistration = popupViewModel.isAfterRegistration(),
                            isLoggedIn = userRepository.isVerified(),
                        )

                    // The progress dialog from the PROGRESS popup is dismissed first. The Boolean
                    // data becomes hasBonus.
                    PopupType.OFFER_BONUS_SUCCESS -> {
                        dismissProgressDialog()
                        val isAfterRegistration = popupViewModel.isAfterRegistration()
                        showBonusConfirmDialog(isAfterRegistration, popup.data as Boolean, true)
                    }

                    PopupType.OFFER_BONUS_FAIL -> {
                        dismissProgressDialog()
                        val isAfterRegistration = popupViewModel.isAfterRegistration()
                        showBonusConfirmDialog(isAfterRegistration, popup.data as Boolean, false)
                    }

                    PopupType.PROGRESS -> showBonusProgressDialog()
                    PopupType.EXCLUSION -> showSiteExclusionAlert()
                    // Clears the gate at once, because the version lookup and any dialog happen
                    // later in a coroutine.
                    PopupType.UPDATE -> {
                        popupShowing = false
                        lifecycleScope.launch {
                            // A null result skips every update prompt.
                            val versionInfo = versionViewModel.repository.getVersionInfo()
                            versionInfo?.let {
                                // A missing rollout percentage counts as 100, so the prompt
                                // appears only at full rollout; e.g. 50 is skipped,
                                // null passes. A missing supportedOsVersion counts as 0, which
                                // every SDK level meets.
                                if ((versionInfo.rollOutPercentage ?: 100) >= 100 &&
                                    Build.VERSION.SDK_INT >= (versionInfo.supportedOsVersion ?: 0)
                                ) {
                                    // A mandatory update wins over an optional one. If neither
                                    // flag is set, nothing is shown.
                                    when {
                                        versionInfo.isMandatoryUpdate -> {
                                            showForceUpdateDialog(versionInfo)
                                        }

                                        versionInfo.isUpdate -> {
                                            showOptionalUpdateDialog(versionInfo)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }

        // No observer is registered when autoReminderData returns null. A null value emitted later
        // throws at the !! operator.
        popupViewModel.autoReminderData()?.observe(this) { minutes ->
            AutoReminderPopup.show(this, minutes!!)
        }

        // Must exist before onStop or onUpdateClicked run, since both use it without a null check.
        updateDownloadView = UpdateDownloadView(this, true, translations, persistentData)

        // Logging in loads popups and logging out clears them.
        userRepository.observeUserEvent().asLiveData().observe(this) {
            when (it) {
                UserEventType.LOGGED -> {
                    popupViewModel.loadPopups()
                }
                UserEventType.LOGGED_OUT -> {
                    popupViewModel.clearPopups()
                }
                // Acts only when no refresh is pending. It dismisses the open bonus dialog and
                // clears popups.
                UserEventType.NOT_REFRESHED -> {
                    if (!userRepository.isRefreshPending()) {
                        currentDialog?.dismiss()
                        popupViewModel.clearPopups()
                    }
                }
                else -> {
                    // other events are ignored
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // The repository is told about the pause only for logged-in users.
        if (userRepository.isLoggedIn()) {
            userRepository.onActivityPaused()
        }
        navigationDelegate.detach()
    }

    /**
     * A RuntimeException during restore is caught and logged with the bundle contents, so the
     * activity carries on without the restored view state.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        try {
            super.onRestoreInstanceState(savedInstanceState)
        } catch (e: RuntimeException) {
            FortunaLogger.log("Unable to restore instance state: ${BundleFormatter.INSTANCE.bundleToString(savedInstanceState)}", localClassName)
        }
    }

    override fun onResume() {
        super.onResume()

        navigationDelegate.attach(this)

        // The welcome tutorial shows only while "newWelcomeTutorial" has not been seen.
        if (isTutorialEnabled) {
            if (tutorialManager == null) {
                tutorialManager = TutorialManager(this)
            }
            tutorialManager?.also {
                if (!it.hasSeenTutorial("newWelcomeTutorial")) {
                    it.showWithoutFeaturesTutorial()
                }
            }
        }

        loginPromptShown = false
        // On the PL site, a preregistered user is prompted on every resume unless the earlier
        // prompt is still showing. The positive action opens the form; the negative action logs
        // out.
        if (LocalConfig.isSite("PL") && userRepository.isPreregistered()) {
            if (sitePromptDialog?.isShowing == true) {
                return
            }
            sitePromptDialog =
                AlertDialogFactory.createPreregistrationDialog(
                    this,
                    ::openPreregistrationForm,
                    ::logoutAfterRegistration,
                )
            sitePromptDialog?.show()
        }
    }

    override fun onStop() {
        super.onStop()
        updateDownloadView.release()
    }

    /**
     * Clears the gate in both cases. A logged-out user gets a login-required dialog instead of the
     * view model call.
     */
    override fun onBenefitAccepted(benefitId: String) {
        popupShowing = false
        if (userRepository.isLoggedIn()) {
            popupViewModel.acceptBenefit(benefitId)
        } else {
            AlertDialogFactory.createLoginRequiredDialog(this, singleClickListener).show()
        }
    }

    /**
     * Same flow as onBenefitAccepted, but it declines the benefit.
     */
    override fun onBenefitDeclined(benefitId: String) {
        popupShowing = false
        if (userRepository.isLoggedIn()) {
            popupViewModel.declineBenefit(benefitId)
        } else {
            AlertDialogFactory.createLoginRequiredDialog(this, singleClickListener).show()
        }
    }

    /**
     * Consent changes are sent only for logged-in users. Otherwise the login-required dialog
     * appears.
     */
    override fun onConsentStatusChanged(status: ConsentStatus) {
        popupShowing = false
        if (userRepository.isLoggedIn()) {
            popupViewModel.updateConsent(status)
        } else {
            AlertDialogFactory.createLoginRequiredDialog(this, singleClickListener).show()
        }
    }

    override fun openConsentUrl(url: String) {
        ConsentDialog.showWebPopup(this, url)
    }

    override fun onPopupDismissed() {
        popupShowing = false
        popupViewModel.closePopup()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // For request 1 with result 10, popups reload unless both the responsibleGamingBanner and
        // responsibleGamingAfterLogin flags are true. A missing configuration counts as not true,
        // so it also reloads. Example: banner true and afterLogin false reloads; both true does
        // nothing.
        if (requestCode == 1 && resultCode == 10) {
            if (ConfigurationManager.getConfiguration()?.responsibleGamingBanner != true) {
                popupViewModel.loadPopups()
                return
            }
            if (ConfigurationManager.getConfiguration()?.responsibleGamingAfterLogin != true) {
                popupViewModel.loadPopups()
                return
            }
        }

        // For request 321 with result 999, the updating flag is cleared before popups reload.
        if (requestCode == 321 && resultCode == 999) {
            persistentData.setUpdating(false)
            popupViewModel.loadPopups()
        }
    }

    override fun onUpdateClicked(
        dialog: DialogFragment?,
        url: String?,
    ) {
        // The first matching branch wins. The store apps come before the direct download, and a
        // null URL with no store available shows the download-failed message.
        when {
            PlayStoreHelper.isAppMarketAvailable() -> {
                PlayStoreHelper.openAppPage(this)
            }
            AppGalleryHelper.isStoreRatingEligible() -> {
                AppGalleryHelper.openAppGalleryPage(this)
            }
            url != null -> {
                updateDownloadView.download(url)
            }
            else -> {
                updateDownloadView.showError(translations.translate("progress.download.failed"))
            }
        }
    }

    companion object

    private fun openPreregistrationForm(
        di: DialogInterface?,
        which: Int,
    ) {
        // A missing configuration or missing form URL skips navigation, but the repository is
        // still told the form was opened.
        ConfigurationManager.getConfiguration()?.getWebViewUrl("preregisteredForm")?.let {
            Uri.parse(it)?.let {
                Navigation.startUri(this, it)
            }
        }
        userRepository.onPreregistrationFormOpened()
    }

    private fun logoutAfterRegistration(
        di: DialogInterface?,
        which: Int,
    ) {
        // The analytics event is logged before the logout call.
        Analytics.logEvent(
            "logout",
            bundleOf("origin" to "after_registration", "confirmation_screen" to false),
        )
        accountOverviewViewModel.logout()
    }

    /**
     * Reloads popups once the exclusion alert closes, because showSiteExclusionAlert already
     * closed the current popup.
     */
    private fun onSiteDialogDismissed(di: DialogInterface?) {
        popupViewModel.loadPopups()
    }
}
