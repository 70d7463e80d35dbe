/*
 * Shows the notification settings screen, fills its labels from translation keys and mirrors the
 * view model's LiveData streams onto switches and texts. From Android O upward the bet receipts
 * item is a read-only yes/no label whose group opens the system channel settings, while older
 * devices get a ticket switch that writes through the view model. User switch changes flow through
 * onCheckedChanged into the view model; view model states flow back through bindSwitchState, which
 * mutes the listener while applying them. Listeners are registered in onResume and removed in
 * onPause, and dialogs requested by the view model either lead to login or revert the switch.
 */
package cz.pelvalin.fortuna.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.dialog.QuietHoursDialog
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.NotificationSettingsViewModel
import cz.pelvalin.fortuna.viewmodel.NotificationSettingsViewModel.SwitchState
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.core.user.domain.UserEventType
import melnotro.binding.NotificationSettingsBinding
import melnotro.click.DebouncedDialogClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Notification settings screen
 */
class NotificationSettingsFragment : ToolbarFragment(
    R.layout.fragment_notification_settings
), CompoundButton.OnCheckedChangeListener, QuietHoursDialog.Listener {

    companion object {

        fun newInstance() = NotificationSettingsFragment()
    }

    /**
     * Resolved through Koin; the same instance is also added as a lifecycle observer in onResume.
     */
    private val viewModel by viewModel<NotificationSettingsViewModel>()

    private val binding by viewBinding(NotificationSettingsBinding::bind)

    override var ticketKind: TicketKind? = null

    /**
     * Translations
     */
    override val messageSource = null
    override val titleKey = "notification.settings.title"

    /**
     * Set up views and observers
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // On O and above the layout is expected to carry the ticketState views and on older
            // releases the ticketSwitch views, so the version-specific bindings are accessed with
            // safe calls.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ticketState?.text = translationsRepository.getString("notification.betreceipts.title")
                ticketStateDescription.setTextOrHide(translationsRepository.getString("notification.betreceipts.description"))

                marketingStateDescription.setTextOrHide(translationsRepository.getString("notification.offers.description"))
            } else {
                ticketSwitch?.text = translationsRepository.getString("notification.betreceipts.title")
                ticketSwitchDescription.setTextOrHide(translationsRepository.getString("notification.betreceipts.description"))
            }

            // The marketing texts are set on every release, so on O and above
            // marketingSwitchDescription receives the offers description after
            // marketingStateDescription already has.
            marketingSwitch.text = translationsRepository.getString("notification.offers.title")
            marketingSwitchDescription.setTextOrHide(translationsRepository.getString("notification.offers.description"))


            winSwitch.text = translationsRepository.getString("notification.wintickets.title")

            notificationInfoText.text = translationsRepository.getString("notification.eventstart.info")

            disabledNotificationsTitle.text = translationsRepository.getString("notification.disabled.title")
            disabledNotificationsBody.text =  translationsRepository.getString("notification.disabled.body")
            settingsButton.text = translationsRepository.getString("notification.disabled.settings")

            settingsButton.setOnClickListener {
                openAppNotificationSettings()
            }
        }


        // Logged once per view creation, not on every resume.
        Analytics.logScreenView(activity, "notification")

        // Login, logout and failed refresh events trigger a settings refresh through onUserEvent.
        userViewModel.userFlow.asLiveData().observe(viewLifecycleOwner) { onUserEvent(it) }
        viewModel.ticketState.observe(viewLifecycleOwner) { switchState ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A null state or null checked value reads as inactive, so the label shows the
                // translated "no".
                val isTicketActive = switchState?.checked == true

                val activeState = translationsRepository.getString(
                    if (isTicketActive) "general.yes" else "general.no"
                )
                binding.ticketSwitchState?.text = activeState
            } else {
                binding.ticketSwitch?.bindSwitchState(switchState)
            }
        }
        viewModel.winState.observe(viewLifecycleOwner) { binding.winSwitch.bindSwitchState(it) }
        viewModel.marketingState.observe(viewLifecycleOwner) { binding.marketingSwitch.bindSwitchState(it) }
        viewModel.quietHoursState.observe(viewLifecycleOwner) { binding.quietHoursSwitch.bindSwitchState(it) }
        // The request payload is ignored; only the arrival of an event opens the dialog for the
        // matching switch.
        viewModel.winDialogRequests.observe(viewLifecycleOwner) { showDisableSwitchDialog(binding.winSwitch) }
        viewModel.quietHoursDialogRequests.observe(viewLifecycleOwner) { showDisableSwitchDialog(binding.quietHoursSwitch) }
        // The dialog is tagged with the view model class name and attached to the child fragment
        // manager, so it is shown inside this fragment.
        viewModel.quietHoursPickerRequests.observe(viewLifecycleOwner) { quietHoursRange ->
            QuietHoursDialog.newInstance(
                quietHoursRange.from,
                quietHoursRange.to
            ).show(childFragmentManager, viewModel::class.java.name)
        }
        // The title is reset on each emission, but the description is written only while the quiet
        // hours switch is visible, so a hidden switch keeps its description unchanged.
        viewModel.quietHoursText.observe(viewLifecycleOwner) { text ->
            binding.quietHoursSwitch.text = translationsRepository.getString("notification.quiethours.title")
            if (binding.quietHoursSwitch.isVisible) {
                binding.quietHoursSwitchDescription.setTextOrHide(text)
            }
        }
        // The info text and the disabled-notifications block are mutually exclusive: enabled shows
        // the info text and hides the title, body and settings button, disabled does the reverse.
        viewModel.notificationsEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.notificationInfoText.isVisible = enabled
            binding.disabledNotificationsTitle.isVisible = !enabled
            binding.disabledNotificationsBody.isVisible = !enabled
            binding.settingsButton.isGone = enabled
            binding.ticketState?.isEnabled = enabled
            binding.ticketSwitchState?.isEnabled = enabled

            // Rewires the ticket group click on O and above so it works only while notifications
            // are enabled.
            updateSettingsButton(enabled)
        }
    }

    /**
     * Setup on screen is shown properly
     */
    override fun onResume() {
        super.onResume()

        lifecycle.addObserver(viewModel)
        // Re-reads settings each time the screen comes back, for example after returning from the
        // system settings screen.
        viewModel.refresh()
        if (userViewModel.isLoggedIn()) {
            userViewModel.refreshUser()
        }
        // Done after refresh so listeners are active while the user can interact; onPause removes
        // them again.
        registerSwitchListeners()

        setChatScreen(ScreenName.NOTIFICTIONS)
    }

    /**
     * Remove listeners before paused
     */
    override fun onPause() {
        super.onPause()

        unregisterSwitchListeners()
    }

    /**
     * Refresh settings when the user's login state changes
     */
    fun onUserEvent(clientEvent: UserRepository.UserEvent) {
        // Other event types are deliberately ignored so unrelated user updates do not reload the
        // settings.
        when (clientEvent.type) {
            UserEventType.NOT_REFRESHED,
            UserEventType.LOGGED,
            UserEventType.LOGGED_OUT -> viewModel.refresh()
            else -> {}
        }
    }


    /**
     * Check switch state
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView) {
            // The ticket change also passes whether the win switch is currently enabled, which the
            // view model receives alongside the new value.
            binding.ticketSwitch -> viewModel.ticketChanged(isChecked, binding.winSwitch.isEnabled)
            binding.winSwitch -> viewModel.winChanged(isChecked)
            binding.marketingSwitch -> viewModel.marketingChanged(isChecked)
            binding.quietHoursSwitch -> viewModel.quietHoursChanged(isChecked)
        }
    }

    /**
     * Unregister listeners
     */
    private fun unregisterSwitchListeners() = binding.run {
        // Ticket and marketing listeners exist only below O, mirroring registerSwitchListeners; on
        // O and above those items are not interactive switches.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ticketSwitch?.setOnCheckedChangeListener(null)
            marketingSwitch.setOnCheckedChangeListener(null)
        }
        winSwitch.setOnCheckedChangeListener(null)
        quietHoursSwitch.setOnCheckedChangeListener(null)
    }

    /**
     * Register listeners
     */
    private fun registerSwitchListeners() = binding.run {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ticketSwitch?.setOnCheckedChangeListener(this@NotificationSettingsFragment)
            marketingSwitch.setOnCheckedChangeListener(this@NotificationSettingsFragment)
        }
        winSwitch.setOnCheckedChangeListener(this@NotificationSettingsFragment)
        quietHoursSwitch.setOnCheckedChangeListener(this@NotificationSettingsFragment)
    }

    /**
     * Toggle the setting of this switch on devices without notification channels
     */
    private fun Switch.applySwitchChange() {
        // Does nothing on O and above, so dismissing a disable dialog there leaves the switch as
        // the user set it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            when (this) {
                binding.ticketSwitch -> viewModel.toggleTicket()
                binding.winSwitch -> viewModel.toggleWin()
                binding.quietHoursSwitch -> viewModel.toggleQuietHours()
            }
        }
    }

    /**
     * Bind switch state
     */
    private fun Switch.bindSwitchState(switchState: SwitchState?) {
        // A null state leaves the switch untouched, including its listener.
        if (switchState != null) {
            // Detaching first keeps the programmatic setChecked from firing onCheckedChanged and
            // sending the value back to the view model as a user change.
            setOnCheckedChangeListener(null)

            // Each field is optional; for example a state with checked true and enabled null ticks
            // the switch and keeps its current enabled flag.
            switchState.checked?.let(::setChecked)
            switchState.enabled?.let(::setEnabled)

            // The listener is reattached here regardless of the release or whether onPause has
            // already run.
            setOnCheckedChangeListener(this@NotificationSettingsFragment)
        }
    }

    /**
     * Refresh settings
     */
    override fun refreshSettings() {
        // Calls reload, not the refresh used on resume and on user events.
        viewModel.reload()
    }

    /**
     * Set text or hide if empty
     */
    private fun TextView?.setTextOrHide(text: String) {
        // An empty string hides the view with GONE so it takes no space; a null receiver makes the
        // call a no-op.
        if (text.isNotEmpty()) {
            this?.visibility = View.VISIBLE
            this?.text = text
        } else {
            this?.visibility = View.GONE
        }
    }

    /**
     * The positive button sends the user to the login screen; the negative button and a cancel
     * both go through applySwitchChange instead.
     */
    private fun showDisableSwitchDialog(switch: Switch) {
        val positiveClickListener = object : DebouncedDialogClickListener() {

            override fun onSingleClick(dialog: DialogInterface?, which: Int) {
                activity?.let { Navigation.startLoginActivity(it) }
            }
        }

        val negativeClickListener = object : DebouncedDialogClickListener() {

            // On older releases this toggles the setting, undoing the switch change the user just
            // made.
            override fun onSingleClick(dialog: DialogInterface?, which: Int) = switch.applySwitchChange()
        }

        // Cancelling by back press or outside tap gets the same handling as the negative button,
        // so the switch is not left in an unconfirmed state.
        AlertDialogFactory.createDialog(
            context = requireContext(),
            positiveClickListener = positiveClickListener,
            negativeClickListener = negativeClickListener
        )
            .apply { setOnCancelListener { switch.applySwitchChange() } }
            .show()
    }

    private fun openAppNotificationSettings() {
        // Returns silently when the fragment is not attached to a context.
        val context = context ?: return
        // The package is put under both the platform extra and the plain "app_package" key, and
        // the uid under "app_uid", so the intent carries the app identity under every key it sets.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra("app_package", context.packageName)
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            putExtra("app_uid", context.applicationInfo?.uid)
        }
        startActivity(intent)
    }

    /**
     * Shown when a logged-out user taps the ticket group; the positive button leads to login and
     * the negative one only closes the dialog.
     */
    private fun showChannelSettingsDialog() {
        val positiveClickListener = object : DebouncedDialogClickListener() {

            override fun onSingleClick(dialog: DialogInterface?, which: Int) {
                activity?.let { Navigation.startLoginActivity(it) }
            }
        }

        val negativeClickListener = DismissClickListener()

        AlertDialogFactory.createDialog(
            context = requireContext(),
            positiveClickListener = positiveClickListener,
            negativeClickListener = negativeClickListener
        ).show()
    }

    private fun updateSettingsButton(enabled: Boolean) {
        // Below O the ticket group keeps whatever click listener it already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (enabled) {
                // Logged-in users go straight to the system settings of the ticket channel; others
                // are asked to log in first.
                binding.ticketGroup?.setOnClickListener {
                    if (userViewModel.isLoggedIn()) {
                        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                            putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                            // The channel settings screen opens for the ticket channel ID passed
                            // here, which must match the ID the channel was created with.
                            putExtra(Settings.EXTRA_CHANNEL_ID, "fortuna_ticket_channel")
                        }
                        startActivity(intent)
                    } else {
                        showChannelSettingsDialog()
                    }
                }
            } else {
                // Clearing the listener makes taps on the ticket group do nothing while
                // notifications are disabled.
                binding.ticketGroup?.setOnClickListener(null)
            }
        }
    }
}
