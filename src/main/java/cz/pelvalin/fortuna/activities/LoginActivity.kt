/*
 * Hosts the sign-in screen: it translates the form's labels, passes user input to LoginViewModel
 * and reacts to the AccountEvent values it emits by showing dialogs, swapping to a Compose
 * two-factor screen, or finishing with a result. A login starts in submitLogin and its outcome
 * comes back through handleViewModelEvent. Several events loop back into another attempt, by
 * calling submitLogin, attemptLogin or performClick on the confirm button. The twoFactorActive
 * flag is shared by the back and up handlers, the toolbar title and the chat screen name. It is
 * set in displayTwoFactorAuth and cleared in backToLogin. The loading dialog opens on Progress and
 * closes on any other event. ChatViewModel drives the chat banner and the chatbot launch
 * separately from the login flow.
 */
package cz.pelvalin.fortuna.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.dialog.ChangePasswordDialog
import cz.pelvalin.fortuna.fragments.dialog.FullScreenLoadingDialog
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.model.client.ClientLoginResponse
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.observeFlow
import cz.pelvalin.fortuna.observeFlowInState
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.launchActivity
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.LoginViewModel
import cz.pelvalin.fortuna.viewmodel.AccountEvent
import cz.pelvalin.fortuna.viewmodel.ViewModelEvent
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.chat.model.ScreenName
import fortuna.core.chat.presentation.ChatViewModel
import fortuna.core.chat.ui.ChatBanner
import fortuna.core.compose.theme.AppTheme
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import fortuna.feature.twofactorauth.di.getTwoFactorScope
import fortuna.feature.twofactorauth.presentation.TwoFactorAuthViewModel
import fortuna.feature.twofactorauth.ui.TwoFactorScreen
import melnotro.binding.BiometricsDialogBinding
import melnotro.binding.LoginActivityBinding
import melnotro.binding.LoginChangeUsernameBinding
import melnotro.chat.ChatAction
import app.dispatch.Localiser
import melnotro.logging.Logger
import app.logging.BrandProvider
import melnotro.util.DialogHelper
import melnotro.util.isValidUsername
import melnotro.click.DebouncedViewClickListener
import melnotro.click.DebouncedDialogClickListener
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : AppCompatActivity() {

    companion object

    /**
     * Koin's viewModel() scopes both view models to this activity, so they outlive configuration
     * changes while the plain fields below do not.
     */
    private val loginViewModel: LoginViewModel by viewModel()
    private val dialogHelper: DialogHelper by inject()
    private val translationsRepository: TranslationsRepository by inject()
    private val stringProvider: Localiser by inject()
    private val chatViewModel: ChatViewModel by viewModel()
    private val persistentData: PersistentData by inject()
    private val themeProvider: BrandProvider by inject()

    /**
     * Inflated in onCreate before the configuration check, so onStart can still read it when
     * onCreate returns early.
     */
    private lateinit var binding: LoginActivityBinding
    /**
     * Holds only the change-username dialog. UsernameChanged dismisses and clears it, and
     * UsernameChangeError shows its error only while it is non-null.
     */
    private var alertDialog: FtnAlertDialog? = null
    /**
     * Created lazily by showLoadingDialog and set back to null on dismiss, so each show after a
     * dismiss builds a new instance.
     */
    private var loadingDialog: FullScreenLoadingDialog? = null

    /**
     * Kept as a field so the same listener is attached once. Setting isChecked from rememberMeFlow
     * also fires it when the value changes, which logs analytics and passes the value back to
     * setRememberMeChecked.
     */
    private val keepLoggedInListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        Analytics.logUserKeepLogin(isChecked)
        loginViewModel.setRememberMeChecked(isChecked)
    }

    /**
     * Read from the "biometrics-switch" extra and passed to attemptLogin. onBiometricSwitchClick
     * starts BiometricLoginActivity with the same extra set to true.
     */
    private var biometricsSwitch = false
    /**
     * Replaced with a fresh binding each time the change-username dialog is shown, and never
     * cleared afterwards.
     */
    private var changeUsernameBinding: LoginChangeUsernameBinding? = null

    /**
     * Kept only in memory, so a recreated activity starts with false even if the two-factor screen
     * had been showing.
     */
    private var twoFactorActive = false

    /**
     * The toolbar's up button follows the same rule as the back callback: in two-factor mode it
     * returns to the form, otherwise it closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (twoFactorActive) {
                    backToLogin()
                } else {
                    finish()
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater)
        // Outside configuration mode the app is restarted and nothing below runs: no content view,
        // listeners or observers.
        if (!isConfigurationMode()) {
            Navigation.restartApp(this@LoginActivity)
            return
        }

        Analytics.logScreenView(this, "login")
        setContentView(binding.root)

        // Defaults to false when the extra is missing.
        biometricsSwitch = intent.getBooleanExtra("biometrics-switch", false)

        binding.inputLayoutUsername.hint = translationsRepository.translate("login.username.hint")
        binding.inputLayoutPassword.hint = translationsRepository.translate("login.password.hint")
        binding.loginForgottenPassBtn.text = translationsRepository.translate("login.forgotten.password")
        binding.loginRegisterBtn.text = translationsRepository.translate("login.register")
        binding.loginConfirmBtn.text = translationsRepository.translate("login.confirm")
        binding.inputLayoutCode.hint = translationsRepository.translate("login.code.hint")
        binding.textViewCodeInfo.text = translationsRepository.translate("login.code.info")
        binding.btnCodeConfirm.text = translationsRepository.translate("login.code.confirm")
        binding.biometricHeaderTv.text = translationsRepository.translate("login.biometric.title")
        binding.biometricDescriptionTv.text = translationsRepository.translate("login.biometric.description")
        binding.loginSwitch.apply {
            text = translationsRepository.translate("login.keep.logged")
            setOnCheckedChangeListener(keepLoggedInListener)
        }
        binding.btnContacts.apply {
            text = translationsRepository.translate("login.contacts")
            setOnClickListener { Navigation.openContactUs(this@LoginActivity) }
        }

        // The extra holds a translation key, not display text. A missing or empty key leaves the
        // message view hidden.
        intent.getStringExtra("login-message")?.let {
            if (it.isNotEmpty()) {
                binding.messageTextview.apply {
                    text = translationsRepository.translate(it)
                    visibility = View.VISIBLE
                }
            }
        }

        // submitLogin is also reached from TCAccepted, and PasswordChanged and UsernameChanged
        // resubmit through performClick on this button.
        binding.loginConfirmBtn.setOnClickListener(object : DebouncedViewClickListener() {
            override fun onSingleClick(view: View) {
                submitLogin()
            }
        })

        binding.loginForgottenPassBtn.setOnClickListener {
            openForgottenPassword()
        }

        binding.loginRegisterBtn.setOnClickListener {
            openRegistration()
        }

        binding.btnCodeConfirm.setOnClickListener(object : DebouncedViewClickListener() {
            override fun onSingleClick(view: View) {
                // Assumes the code field's text is non-null. The code is verified together with
                // the current trimmed username and the untrimmed password, because verifyCode
                // takes all three.
                val code = binding.inputCode.text!!.toString()
                if (code.isNotEmpty()) {
                    showLoadingDialog()
                    loginViewModel.verifyCode(code, getUsername(), binding.inputPassword.text.toString())
                } else {
                    binding.inputCode.error = translationsRepository.translate("login.code.empty")
                }
            }
        })

        // The callback is enabled from the start, so every back press is handled here and never
        // falls through to the default behaviour.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (twoFactorActive) {
                        backToLogin()
                    } else {
                        finish()
                    }
                }
            }
        )

        // Each value from eventFlow is treated as an error id. Any loading dialog is closed before
        // the error dialog appears.
        loginViewModel.eventFlow.observeFlow(this) {
            dismissLoadingDialog()
            showBetsysErrorDialog(this, it)
        }

        // A non-null id prefills the username and moves focus to the password field. Null is
        // ignored.
        loginViewModel.betsysIdFlow.observeFlow(this) {
            if (it != null) {
                binding.inputUsername.setText(it)
                binding.inputPassword.requestFocus()
            }
        }

        // Null events are dropped before handling.
        loginViewModel.events.observe(this) {
            handleViewModelEvent(it ?: return@observe)
        }

        // Registers the view model for this activity's lifecycle callbacks.
        lifecycle.addObserver(loginViewModel)

        // Open the chatbot, or its web fallback when only a URL is available
        chatViewModel.chatActions.observeFlowInState(this, Lifecycle.State.CREATED) {
            when (it) {
                is ChatAction.StartChatbot -> {
                    // A missing target activity is only logged, and onChatbotStarted is reached
                    // only when startChatbot returns normally.
                    try {
                        it.chatbot.startChatbot(this)
                        chatViewModel.onChatbotStarted()
                    } catch (e: ActivityNotFoundException) {
                        Logger.log("YmChatBot", "Could not start bot due to ${e.message}.")
                    }
                }

                is ChatAction.OpenUrl -> {
                    val url = it.url
                    if (url != null) {
                        Navigation.openWebView(this, WebViewFragment.buildUrlArgs(url.toString(), 1))
                    } else {
                        // With no URL, a translated error toast is shown instead.
                        FtnToast.create(this, translationsRepository.translate("chat.banner.error.url")).show()
                    }
                }

                else -> Unit
            }
        }

        // Set up chat banner
        if (persistentData.isComposeChatBannerEnabled()) {
            // A persisted flag chooses between the Compose banner and the view-based chatView. The
            // latter becomes visible and is rebound on every bannerMode emission.
            showChatBanner()
        } else {
            chatViewModel.bannerMode.observeFlow(this) { mode ->
                binding.chatView.apply {
                    visibility = View.VISIBLE
                    bind(mode, translationsRepository)
                    setOnClickListener { onChatBannerClicked() }
                }
            }
        }

        // Biometrics card is shown only while biometric login is offered
        loginViewModel.userStatusFlow.observeFlow(this) { visibility ->
            binding.biometricsCard.visibility = if (visibility) View.VISIBLE else View.GONE
        }

        // Tapping the card opens BiometricLoginActivity rather than toggling anything on this
        // screen.
        binding.biometricsCard.setOnClickListener { onBiometricSwitchClick(it) }

        loginViewModel.rememberMeFlow.observeFlow(this) {
            binding.loginSwitch.isChecked = it
        }
    }

    override fun onDestroy() {
        // Clearing the flag here means a pending two-factor flow is no longer marked in progress
        // once this screen is destroyed.
        super.onDestroy()
        // clear tfa data
        persistentData.setTfaInProgress(false)
    }

    override fun onResume() {
        // Tells the chat which screen is shown, based on twoFactorActive, every time the activity
        // resumes.
        if (twoFactorActive) {
            chatViewModel.setCurrentScreen(ScreenName.TWO_FACTOR)
        } else {
            chatViewModel.setCurrentScreen(ScreenName.LOGIN)
        }

        // A new coroutine is launched on each resume and runs in lifecycleScope, so it is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch {
            // first() suspends until warningVisible emits. The chat is reconnected only for true.
            if (chatViewModel.warningVisible.first() == true) {
                chatViewModel.refreshChat()
            }
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the action bar setup and the icon tint are applied again after
        // the activity returns from the background.
        binding.toolbarPlain.let {
            setSupportActionBar(it)
            supportActionBar?.run {
                setIcon(android.R.color.transparent)
                setHomeAsUpIndicator(R.drawable.ic_close_inverse)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)

                // findBackButton searches the toolbar's children on each call; these two lines run
                // two separate searches.
                findBackButton()?.id = R.id.toolbar_back_or_close
                findBackButton()?.contentDescription = "ic_close"
            }

            // Outside configuration mode the title is left unset, matching the early return in
            // onCreate.
            if (isConfigurationMode()) {
                val title = if (twoFactorActive) stringProvider.translate(StringKey.SMS_AUTHENTICATION_SCREEN_TITLE) else translationsRepository.translate("client.login.title")
                supportActionBar?.setTitle(title)
                // findTitleView matches by text, so it must run after setTitle has placed this
                // title in the toolbar.
                findTitleView(title)?.id = R.id.toolbar_title
            }

            // Resolves the theme's colorControlNormal and tints the navigation icon with it
            // through SRC_ATOP.
            val colorAttr = TypedValue()
            it.context?.theme?.resolveAttribute(android.R.attr.colorControlNormal, colorAttr, true)
            it.navigationIcon?.setColorFilter(colorAttr.data, PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun handleViewModelEvent(viewModelEvent: AccountEvent) {
        // Every event except Progress closes the loading dialog first, so a dialog opened by
        // Progress stays up until the next event of any other kind.
        if (viewModelEvent !is AccountEvent.Progress) dismissLoadingDialog()
        when (viewModelEvent) {
            is AccountEvent.Progress -> showLoadingDialog()
            is ViewModelEvent.ShowSuccessResetDialog -> {
                // Both buttons clear the password field. Only the positive one opens the link from
                // the event before notifying the view model.
                AlertDialogFactory.createResetPasswordDialog(
                    this,
                    { _, _ ->
                        Navigation.startUri(this, Uri.parse(viewModelEvent.link))
                        loginViewModel.onResetLinkOpened()
                        binding.inputPassword.setText("")
                    },
                    { _, _ ->
                        loginViewModel.onResetDialogDismissed()
                        binding.inputPassword.setText("")
                    }
                ).show()
            }
            is AccountEvent.ChangeUsername -> showChangeUsernameDialog(viewModelEvent.optional)
            is AccountEvent.UsernameChanged -> {
                // The new username goes into the form and the dialog is closed. performClick then
                // resubmits the login with the new name.
                binding.inputUsername.setText(viewModelEvent.newUsername)
                alertDialog?.dismiss()
                alertDialog = null
                binding.loginConfirmBtn.performClick()
            }
            is AccountEvent.UsernameChangeError -> {
                // The "occupied" error is shown only when the dialog and its binding still exist.
                // Other username change errors have no visible effect here beyond the closed
                // loading dialog.
                if (viewModelEvent.usernameExists && changeUsernameBinding != null && alertDialog != null) {
                    changeUsernameBinding?.inputLayoutChangeUsername?.error = translationsRepository.translate("dialog.change.username.occupied")
                }
            }
            is AccountEvent.ChangePassword -> ChangePasswordDialog.newInstance(loginViewModel).show(supportFragmentManager, ChangePasswordDialog::class.java.name)
            is AccountEvent.AcceptTC -> {
                // The click handler reports whether the positive button was pressed, along with
                // the terms version. Dismissing the dialog closes the loading dialog.
                AlertDialogFactory.showTermsDialog(
                    this,
                    viewModelEvent.tcUrl,
                    translationsRepository.translate("dialog.tac.title"),
                    translationsRepository.translate("dialog.tac.confirm"),
                    translationsRepository.translate("dialog.tac.decline"),
                    { _, which -> loginViewModel.acceptTerms(which == DialogInterface.BUTTON_POSITIVE, viewModelEvent.tcVersion) },
                    { dismissLoadingDialog() }
                )
            }
            is AccountEvent.PasswordChanged -> {
                // The changed password replaces the field's content and the login is resubmitted
                // with it.
                binding.inputPassword.setText(viewModelEvent.newPassword)
                binding.loginConfirmBtn.performClick()
            }
            is AccountEvent.TFA -> displayTwoFactorAuth(viewModelEvent.loginResponse)

            is ViewModelEvent.OnRetrySend -> {
                // Lock the login form
                binding.apply {
                    // Hides the phone verification block, shows the footer and disables the
                    // username, password and keep-logged switch.
                    layoutPhoneVerification.visibility = View.GONE
                    layoutLoginFooter.visibility = View.VISIBLE
                    inputUsername.isEnabled = false
                    inputPassword.isEnabled = false
                    loginSwitch.isEnabled = false
                }
            }

            is AccountEvent.LoginFailed -> showBetsysErrorDialog(this, viewModelEvent.betsysErrorId)
            is ViewModelEvent.LoginAlertDialog -> {
                // The dialog's button action opens the forgotten-password page.
                AlertDialogFactory.createLoginAlertDialog(
                    this,
                    viewModelEvent.id,
                    viewModelEvent.message,
                    null,
                    null
                ) { _, _ -> openForgottenPassword() }.show()
            }
            is AccountEvent.DailyLimitExceeded -> {
                AlertDialogFactory.createMessageDialog(this, null, null, viewModelEvent.playerMessage, null).show()
            }
            is AccountEvent.PhoneVerification -> {
                AlertDialogFactory.createPhoneNumberDialog(this, null).show()
            }
            is AccountEvent.TCAccepted -> submitLogin()
            ViewModelEvent.OnNoTfaNumberDialog -> {
                AlertDialogFactory.createNoTfaNumberDialog(this, null).show()
            }
            is AccountEvent.OfferBiometricLogin -> buildBiometricsDialog().show()
            is AccountEvent.BiometricLogin, is AccountEvent.LoginSuccessful -> loginViewModel.attemptLogin(biometricsSwitch, getUsername(), binding.inputPassword.text.toString())
            is AccountEvent.LoggedIn -> {
                // Returns result code 10 together with the intent that started this activity, then
                // closes the screen.
                setResult(10, intent)
                finish()
            }

            else -> Unit
        }
    }

    /**
     * Undoes displayTwoFactorAuth. The two-factor Koin scope is closed here, and
     * displayTwoFactorAuth obtains it again through getTwoFactorScope.
     */
    private fun backToLogin() {
        twoFactorActive = false
        persistentData.setTfaInProgress(false)
        getTwoFactorScope(getKoin()).close()

        loginViewModel.apply {
            // Cancels overviewJob, sets resendTfa back to true and registers an empty logout
            // callback on the view model.
            overviewJob?.cancel()
            resendTfa = true
            registerLogoutCallback {}
        }
        // Reset toolbar
        binding.toolbarPlain.title = translationsRepository.translate("client.login.title")
        // Switch back from two-factor screen to login form
        binding.scrollView.visibility = View.VISIBLE
        // Disposing the composition tears down TwoFactorScreen before the view is hidden, so the
        // next displayTwoFactorAuth composes it from scratch.
        binding.loginComposeView.disposeComposition()
        binding.loginComposeView.visibility = View.GONE
        chatViewModel.setCurrentScreen(ScreenName.LOGIN)
    }

    private fun submitLogin() {
        // The username is trimmed by getUsername; the password is not, so a password of spaces
        // passes. If either is empty, a message dialog with all arguments null is shown instead of
        // a request.
        if (getUsername().isNotEmpty() && (binding.inputPassword.text?.length ?: 0) > 0) {
            loginViewModel.performLogin(getUsername(), binding.inputPassword.text.toString())
            return
        }
        AlertDialogFactory.createMessageDialog(this, null, null, null, null).show()
    }

    private fun openHelpCenter() {
        // Reached only from the help callback of TwoFactorScreen.
        Navigation.startUri(this, Navigation.helpUri, null)
    }

    private fun openForgottenPassword() {
        Analytics.logRestorePasswordStart()
        // The page is opened by URL key, not by a literal URL.
        Navigation.openWebView(this, WebViewFragment.buildUrlKeyArgs("forgottenPassword"))
    }

    private fun openRegistration() {
        Navigation.openRegistration(this)
    }

    /**
     * The Compose banner and the view-based banner both route clicks to onChatBannerClicked.
     */
    private fun showChatBanner() = with(binding.chatComposeView) {
        visibility = View.VISIBLE
        setContent {
            // DisposeOnViewTreeLifecycleDestroyed keeps the composition alive until the activity's
            // lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            AppTheme(loginViewModel.rememberMeEnabled, themeProvider.loadBrand()) {
                // collectAsStateWithLifecycle stops collecting while the activity is below STARTED
                // and resumes afterwards.
                val bannerMode = chatViewModel.bannerMode.collectAsStateWithLifecycle()
                val bannerText = chatViewModel.bannerText.collectAsStateWithLifecycle()
                ChatBanner(bannerMode.value, bannerText.value) { onChatBannerClicked() }
            }
        }
    }

    private fun showLoadingDialog() {
        // The existing instance is reused when present.
        if (loadingDialog == null) {
            loadingDialog = FullScreenLoadingDialog.newInstance(null)
        }

        // The tag check keeps a second copy from being added while one is attached, for example
        // when Progress arrives twice in a row.
        if (supportFragmentManager.findFragmentByTag("dialogLoading") == null) {
            loadingDialog?.setDialogTag("dialogLoading")
            loadingDialog?.show(supportFragmentManager, "dialogLoading")
        }
    }

    private fun dismissLoadingDialog() {
        // Safe to call when nothing is showing, because of the null check. Clearing the field
        // makes the next show create a fresh dialog.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showBetsysErrorDialog(context: Context, betsysId: Int?) {
        // Both buttons close the screen for the listed ids. The second button also opens the
        // contact page for any id.
        AlertDialogFactory.createBetsysErrorDialog(
            context,
            betsysId,
            { _, _ ->
                // These error codes close the login screen
                if (betsysId == 114 || betsysId == 557) {
                    finish()
                }
            },
            { _, _ ->
                if (betsysId == 114 || betsysId == 557) {
                    finish()
                }
                Navigation.openContactUs(this)
            }
        ).show()
    }

    private fun showChangeUsernameDialog(easter: Boolean) {
        // The dialog's dismiss button uses a label chosen by easter. Its action calls
        // startLogoutFlow when easter is true, otherwise it finishes the activity.
        changeUsernameBinding = LoginChangeUsernameBinding.inflate(layoutInflater)
        changeUsernameBinding?.let { usernameBinding ->
            alertDialog = AlertDialogFactory.createChangeUsernameDialog(
                this,
                usernameBinding,
                if (easter) "dialog.change.username.cancel" else "dialog.change.username.logout"
            ) { _, _ ->
                if (easter) {
                    loginViewModel.startLogoutFlow()
                } else {
                    finish()
                }
            }
            alertDialog?.setOnShowListener { dialog ->
                // Positive button validates the new username without closing the dialog
                (dialog as FtnAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    // If the username fails isValidUsername, nothing happens and no error is
                    // shown.
                    if (isValidUsername(usernameBinding.inputLayoutChangeUsername.text?.toString())) {
                        showLoadingDialog()
                        // The current login username is sent as the old name, together with the
                        // dialog's new name and the password from the main form.
                        val username = getUsername()
                        val newUsername = usernameBinding.inputLayoutChangeUsername.text?.toString()
                        val password = binding.inputPassword.text?.toString()
                        if (newUsername != null && password != null) {
                            loginViewModel.changeUsername(username, newUsername, password)
                        }
                    }
                }
            }
            alertDialog?.show()
        }
    }

    /**
     * Trims surrounding whitespace and returns an empty string when the field has no text.
     */
    private fun getUsername(): String = binding.inputUsername.text?.run { this.toString().trim() }.orEmpty()

    private fun isConfigurationMode(): Boolean = ConfigurationManager.isConfiguration()

    /**
     * Scans the toolbar's direct children and returns the first TextView whose text equals the
     * title, or null if none does.
     */
    private fun findTitleView(title: CharSequence): TextView? {
        binding.toolbarPlain.let {
            for (i in 0 until it.childCount) {
                val child: View = it.getChildAt(i)
                if (child is TextView && child.text == title) {
                    return child
                }
            }
        }
        return null
    }

    /**
     * Returns the first ImageButton among the toolbar's direct children, or null if there is none.
     */
    private fun findBackButton(): ImageButton? {
        binding.toolbarPlain.let {
            for (i in 0 until it.childCount) {
                val child: View = it.getChildAt(i)
                if (child is ImageButton) {
                    return child
                }
            }
        }
        return null
    }

    private fun displayTwoFactorAuth(clientLoginResponse: ClientLoginResponse) {
        // The guard makes repeated TFA events a no-op while the two-factor screen is showing.
        if (twoFactorActive) {
            return
        }

        persistentData.setTfaInProgress(true)
        twoFactorActive = true
        binding.toolbarPlain.title = stringProvider.translate(StringKey.SMS_AUTHENTICATION_SCREEN_TITLE)
        binding.scrollView.visibility = View.GONE
        binding.loginComposeView.visibility = View.VISIBLE

        // The screen gets its view model from the two-factor scope. Resend uses the current form
        // credentials, continue uses the login response captured here, and help opens the help
        // centre.
        binding.loginComposeView.setContent {
            AppTheme(loginViewModel.rememberMeEnabled, themeProvider.loadBrand()) {
                TwoFactorScreen(
                    getTwoFactorScope(getKoin()).get<TwoFactorAuthViewModel>(),
                    { loginViewModel.resendTfaCode(getUsername(), binding.inputPassword.text.toString()) },
                    { loginViewModel.continueTwoFactor(clientLoginResponse) },
                    { openHelpCenter() }
                )
            }
        }

        chatViewModel.setCurrentScreen(ScreenName.TWO_FACTOR)
    }

    private fun buildBiometricsDialog(): FtnAlertDialog {
        // dialogHelper is notified on every build, before the view is inflated.
        dialogHelper.onBiometricsDialogCreated()

        val dialogBinding = BiometricsDialogBinding.inflate(layoutInflater)
        dialogBinding.message.text = translationsRepository.translate("biometrics.enable.dialog.message")
        val checkbox = dialogBinding.checkbox
        checkbox.text = translationsRepository.translate("dialog.dontdisplayagain")

        // A single listener serves both buttons and tells them apart by which. The checkbox state
        // is passed to loginUser as the "don't display again" choice.
        val listener = object : DebouncedDialogClickListener() {
            override fun onSingleClick(di: DialogInterface, which: Int) {
                Analytics.logBiometricsEnabled(which == DialogInterface.BUTTON_POSITIVE)

                loginViewModel.loginUser(
                    which == DialogInterface.BUTTON_POSITIVE,
                    checkbox.isChecked,
                    getUsername(),
                    binding.inputPassword.text.toString()
                )
            }
        }

        return FtnAlertDialog.Builder(this, R.style.BaseDialog)
            .setTitle(translationsRepository.translate("biometrics.enable.dialog.title"))
            .setView(dialogBinding.root)
            .setPositiveButton(translationsRepository.translate("biometrics.dialog.positive"), listener)
            .setNegativeButton(translationsRepository.translate("biometrics.dialog.negative"), listener)
            .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_fingerprint, theme))
            .create()
    }

    private fun onBiometricSwitchClick(v: View) {
        val intent = Intent(this, BiometricLoginActivity::class.java)
        // Uses the same extra key that onCreate reads into biometricsSwitch.
        intent.putExtra("biometrics-switch", true)
        launchActivity(intent)
    }

    private fun onChatBannerClicked() {
        // Opens the chat, or closes it when open. Starting the bot arrives through chatActions.
        chatViewModel.onChatClick()
    }
}
