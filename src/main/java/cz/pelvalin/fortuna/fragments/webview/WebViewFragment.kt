/*
 * Hosts web pages inside a fragment and links their navigation, JavaScript events and permission
 * requests to native screens. The URL comes from arguments or saved state, or from a URL key that
 * WebviewViewModel turns into an address. Page loads pass through pageClient: isUrlHandled either
 * takes a link over (SMS, deep links, payment returns, close or native-navigation queries) or lets
 * the WebView load it. chromeClient handles progress, titles, camera and file-chooser requests and
 * popup windows, and continues them in onRequestPermissionsResult and onActivityResult.
 * Responsible-gaming pages may run a countdown that finishes the activity.
 */
package cz.pelvalin.fortuna.fragments.webview

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Patterns
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.nuvei.cashier.CashierHelper
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.fragments.dialog.FullScreenLoadingDialog
import cz.pelvalin.fortuna.fragments.home.SearchFragment
import cz.pelvalin.fortuna.isAppleStoreUri
import cz.pelvalin.fortuna.isDeepLink
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.getWebViewUrl
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.WebviewViewModel
import fortuna.core.chat.model.ScreenName
import fortuna.core.localisation.domain.StringKey
import fortuna.core.log.FortunaLogger
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.core.user.domain.UserEventType
import melnotro.bridge.AnalyticsJsInterface
import melnotro.chat.ChatController
import melnotro.cookies.WebCookieSync
import melnotro.databinding.FragmentWebviewBinding
import melnotro.ui.BackNavigationHost
import fortuna.support.CountdownTimer
import melnotro.util.FileChooserHelper
import melnotro.util.PermissionUtils
import melnotro.util.UrlWhitelist
import melnotro.util.normalizeUrl
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class WebViewFragment :
    ToolbarFragment(R.layout.fragment_webview) {
    private val webviewViewModel by viewModel<WebviewViewModel>()
    private val injectedService by inject<ChatController>()
    private val binding by viewBinding(FragmentWebviewBinding::bind)
    /**
     * URL to load, read in onCreate from saved state first and then from arguments; it is written
     * back in onSaveInstanceState and nothing else in this class assigns it.
     */
    private var currentUrl: String? = null
    /**
     * Key from the arguments that selects the screen mode (my account, responsible gaming) and is
     * passed to openUrlKey when no direct URL can be loaded.
     */
    private var urlKey: String? = null
    /**
     * Configured login address; a link to exactly this string starts the login flow in
     * isUrlHandled instead of loading.
     */
    private var loginUrl: String? = null
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a non-null value means a page load is
     * still in progress.
     */
    private var lastLoadedUrl: String? = null
    private lateinit var fileChooserHelper: FileChooserHelper
    /**
     * Reads the URL type once; Int.MAX_VALUE is the default for a missing entry and becomes null,
     * so no type means none of the chat, ticket OTP or registration modes.
     */
    private val urlType: Int? by lazy {
        requireArguments()
            .getInt(EXTRA_URL_TYPE, Int.MAX_VALUE)
            .takeIf { it != Int.MAX_VALUE }
    }
    /**
     * Callback of the pending WebView file chooser; it must be answered once, with URIs or null,
     * and is cleared after answering.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    private var closeOnFailure = false
    /**
     * Set once a file-picker permission result or picker result arrives; onViewCreated then skips
     * requesting the URL key again when the view is rebuilt.
     */
    private var filePickerActive = false
    private var countdownTimer: CountdownTimer? = null
    /**
     * Seconds left on the countdown, updated on each tick so onResume can restart the timer from
     * the same point.
     */
    private var remainingTime: Int = 0

    /**
     * Virtual-games mode loads its URL through WebviewViewModel and turns off back navigation
     * inside the WebView.
     */
    private var virtualGames = false

    lateinit var webview: WebView

    lateinit var progressBar: ContentLoadingProgressBar

    override val titleKey: String
        get() = ""

    override val ticketKind: TicketKind?
        get() = null

    override val messageSource: Nothing?
        get() = null

    /**
     * Returns true when the back press is consumed. The order matters: WebView history first, then
     * stopping a load still in progress, then cancelling the ticket OTP flow, and only then the
     * default handling.
     */
    override fun onBackPressed(): Boolean {
        if (shouldGoBackInWebView()) {
            webview.goBack()
            return true
        }
        // True only while the initial URL is still loading; stopping it consumes back without
        // leaving the screen.
        if (hasLastUrl && lastLoadedUrl == currentUrl) {
            webview.stopLoading()
            return true
        } else if (isTicketOtp) {
            finishWithResult(false)
            return true
        }

        return super.onBackPressed()
    }

    override fun scrollToTop() {
        webview.scrollTo(0, 0)
    }

    /**
     * Web camera request kept while the system CAMERA dialog is open; granted in
     * onRequestPermissionsResult.
     */
    private var pendingPermission: PermissionRequest? = null

    /**
     * Android 13 and later use the media-images permission for picking files, older versions the
     * external-storage permission.
     */
    val storagePermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    /**
     * Page-level callbacks: each loading link is routed through isUrlHandled, a performance trace
     * is kept per page, and the toolbar title and auto-close countdown are set.
     */
    private val pageClient = object : WebViewClient() {
        // Trace of the current page load, created in onPageStarted and stopped in onPageFinished.
        var trace: Trace? = null

        // Returning true cancels the load in the WebView. isUrlHandled is asked first; if neither
        // it nor the default client claims the link, CashierHelper.u decides when an activity is
        // attached, otherwise the WebView loads it.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return if (isUrlHandled(request.url) ||
                super.shouldOverrideUrlLoading(
                    view,
                    request,
                )
            ) {
                true
            } else {
                activity?.let {
                    CashierHelper.u(request.url, it)
                } ?: false
            }
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Pre-API-24 overload with the same routing as above, parsing the string URL into a
            // Uri first.
            return if (isUrlHandled(Uri.parse(url)) || super.shouldOverrideUrlLoading(view, url)) {
                true
            } else {
                activity?.let {
                    CashierHelper.u(Uri.parse(url), it)
                } ?: false
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            trace = FirebasePerformance.getInstance().newTrace("load_webview_page")
            url?.let { trace?.putAttribute("url", it) }
            trace?.start()

            // Marks a load as in progress for hasLastUrl and onBackPressed.
            lastLoadedUrl = url

            // The first matching mode sets a fixed translated title; otherwise the page title is
            // used.
            when {
                isResponsibleGaming -> setToolbarTitle(translationsRepository.getString("responsiblegaming.title"))

                isMyAccount -> setToolbarTitle(translationsRepository.getString("myaccount.title"))

                isChat -> setToolbarTitle(translationsRepository.getString("chat.window.title"))

                isTicketOtp -> setToolbarTitle(translationsRepository.getString("ticket.otp.title"))

                // A page title that matches Patterns.WEB_URL is an address rather than a name, so
                // the toolbar is left as it is.
                Patterns
                    .WEB_URL
                    .matcher(view?.title ?: "")
                    .matches() -> {}

                else -> view?.title?.takeIf { it.isNotBlank() }?.let { setToolbarTitle(it) }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Clears the in-progress marker, so back no longer takes the stop-loading branch.
            lastLoadedUrl = null

            when {
                isTicketOtp -> {
                    setToolbarTitle(translationsRepository.getString("ticket.otp.title"))
                }

                isMyAccount -> {
                    setToolbarTitle(translationsRepository.getString("myaccount.title"))
                }

                // Empty on purpose: the responsible-gaming title set in onPageStarted stays.
                isResponsibleGaming -> {}

                isChat -> {
                    setToolbarTitle(translationsRepository.getString("chat.window.title"))
                }

                isRegistration -> {
                    setToolbarTitle(translationsRepository.getString(StringKey.REGISTRATION_WEBVIEW_TITLE.identifier))
                }

                else -> view?.title?.let { setToolbarTitle(it) }
            }

            // The back button state depends on WebView history, which is only up to date once the
            // page has finished.
            updateToolbar(url)

            trace?.stop()

            // With autoClose and the configuration flag responsibleGamingSkipWaitForRendered set
            // to true, the countdown starts when the page finishes; otherwise it waits for the
            // rendered event from the JavaScript bridge. The null-timer check starts it only on
            // the first finished page.
            val autoClose = arguments?.getBoolean("autoClose") ?: false
            if (autoClose) {
                val initialCountdown = 5
                val skipWaitForRendered =
                    ConfigurationManager.configuration?.responsibleGamingSkipWaitForRendered
                if (countdownTimer == null && skipWaitForRendered == true) {
                    if (this@WebViewFragment.view != null) {
                        showCountdown(initialCountdown)
                    }

                    startCountdown(initialCountdown)
                }
            }
        }
    }

    /**
     * Browser-chrome callbacks: progress bar, camera requests, titles, file uploads and popup
     * windows.
     */
    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            // The bar stays visible below 100 percent; for example 40 shows it with progress 40,
            // and 100 hides it.
            if (newProgress < 100) {
                progressBar.show()
            } else {
                progressBar.hide()
            }

            progressBar.progress = newProgress
        }

        override fun onPermissionRequest(request: PermissionRequest?) {
            // Check whether the CAMERA permission is granted
            val checkCameraPermission =
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA,
                )
            // VIDEO_CAPTURE needs the CAMERA permission: ask for it first, or grant right away
            val permissions = request?.resources ?: emptyArray()
            // The system dialog is shown once for each video-capture entry in the request; the
            // answer arrives in onRequestPermissionsResult with PERMISSION_REQUEST_CAMERA.
            if (checkCameraPermission == PackageManager.PERMISSION_DENIED) {
                permissions.forEach {
                    if (it == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                        pendingPermission = request
                        requestPermissions(
                            arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_REQUEST_CAMERA,
                        )
                    }
                }
            } else {
                // With CAMERA already granted, only the video-capture resource is granted, and any
                // earlier pending request is dropped.
                permissions.forEach {
                    if (it == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                        request?.grant(arrayOf(it))
                        pendingPermission = null
                    }
                }
            }
        }

        // Mode titles win over the page title; a null or blank title leaves the toolbar unchanged.
        override fun onReceivedTitle(view: WebView?, title: String?) {
            when {
                isResponsibleGaming -> setToolbarTitle(translationsRepository.getString("responsiblegaming.title"))

                isChat -> setToolbarTitle(translationsRepository.getString("chat.window.title"))

                isMyAccount -> setToolbarTitle(translationsRepository.getString("myaccount.title"))

                title.isNullOrBlank() -> {}

                else -> setToolbarTitle(title)
            }
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // Answers an earlier chooser request with null before replacing it, so a WebView
            // callback is never left waiting.
            fileCallback?.onReceiveValue(null)
            fileCallback = filePathCallback

            // Missing permissions among storage (per Android version) and CAMERA; the chooser
            // opens right away only when none are missing.
            val permissions =
                PermissionUtils.missingPermissions(
                    context,
                    storagePermission,
                    Manifest.permission.CAMERA,
                )
            if (permissions.isNullOrEmpty()) {
                startActivityForResult(
                    fileChooserHelper.createIntent(context!!),
                    RC_FILE_CHOOSER,
                )
            } else {
                // The chooser is started later from onRequestPermissionsResult, or the callback is
                // answered with null on denial.
                requestPermissions(permissions, PERMISSION_REQUEST_STORAGE)
            }

            // True tells the WebView that fileCallback will be answered.
            return true
        }

        // Called for window.open and target=_blank because multiple windows are enabled in
        // configureWebView. A WebView that is never shown catches the popup's first URL and sends
        // it elsewhere.
        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?,
        ): Boolean {
            // Never attached to the layout; it exists only to receive the popup's navigation.
            val dummyWebView = WebView(view.context)

            return if (resultMsg != null) {
                // Handing the new WebView through the transport and sending the message connects
                // the popup to it; this has to happen before its URL arrives in the client below.
                val dummyWebViewTransport = resultMsg.obj as WebView.WebViewTransport
                var isHandled = false

                dummyWebViewTransport.webView = dummyWebView
                resultMsg.sendToTarget()

                dummyWebView.webViewClient =
                    object : WebViewClient() {
                        @Suppress("OVERRIDE_DEPRECATION")
                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            url: String,
                        ): Boolean {
                            // isHandled stops later redirects in the same popup from opening
                            // further screens once one target has been opened.
                            if (url.isNotEmpty() && !isHandled) {
                                when {
                                    // PDF links open in an external browser.
                                    url.endsWith(".pdf") -> {
                                        isHandled = true
                                        Navigation.openUrlInBrowser(
                                            requireActivity(),
                                            url,
                                        )
                                    }

                                    else -> {
                                        // First tries an external app for the URL; only if none
                                        // exists and the URL is valid does it open a new in-app
                                        // web view, whose arguments mark it as not first level, so
                                        // the whitelist check is skipped there.
                                        openOrFallback(url) {
                                            if (URLUtil.isValidUrl(url)) {
                                                isHandled = true

                                                Navigation.openWebView(
                                                    requireActivity(),
                                                    buildUrlArgs(url, closeOnFailure = false),
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            // The popup WebView is never told to cancel the load.
                            return false
                        }

                        // Newer overload forwarding to the string version so both API levels share
                        // the logic.
                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            request: WebResourceRequest,
                        ): Boolean = shouldOverrideUrlLoading(
                            view,
                            request.url.toString(),
                        )
                    }

                // True reports that a window was created; without a message nothing can be
                // connected, so false declines it.
                true
            } else {
                false
            }
        }
    }

    /**
     * Receives calls from page JavaScript through jsBridge.
     */
    private val bridgeListener =
        object : AnalyticsJsInterface.Listener {
            override fun onDepositSucceeded(amount: Double) {
                Analytics.logEvent(DEPOSIT_SUCCEEDED)
            }

            // Only the rendered event matters, and only for responsible gaming with autoClose when
            // the configuration does not skip waiting for it.
            override fun onEvent(event: String?) {
                val anVariable = FTN_PORTAL_RENDERED
                if (event == anVariable) {
                    if (isResponsibleGaming) {
                        val autoClose = arguments?.getBoolean("autoClose") ?: false
                        if (autoClose) {
                            val initialCountdown = 5
                            val skipWaitForRendered =
                                ConfigurationManager.configuration?.responsibleGamingSkipWaitForRendered
                            if (skipWaitForRendered != true) {
                                // JavaScript interface callbacks run off the main thread, so the
                                // view and timer work is posted to the WebView's thread.
                                webview.post {
                                    if (view != null) {
                                        showCountdown(initialCountdown)
                                    }

                                    startCountdown(initialCountdown)
                                }
                            }
                        }
                    }
                }
            }

            // The page can close the screen through the same path as a system back press.
            override fun onClose() {
                closeScreen()
            }
        }

    /**
     * Exposed to page JavaScript under ANALYTICS_BINDING in configureWebView; its listener is set
     * in onCreate and cleared in onDestroy.
     */
    private val jsBridge = AnalyticsJsInterface()

    private val isChat: Boolean
        get() = urlType == URL_CHAT

    /**
     * True for urlKey "1"; this mode hides WebView back and keeps a fixed title.
     */
    val isMyAccount: Boolean
        get() = urlKey == MY_ACCOUNT

    private val isTicketOtp: Boolean
        get() = urlType == URL_TICKET_OTP

    private val isRegistration: Boolean
        get() = urlType == URL_REGISTRATION

    /**
     * Either of two key forms marks the responsible-gaming page.
     */
    private val isResponsibleGaming: Boolean
        get() = (urlKey == RESPONSIBLE_GAME || urlKey == RESPONSIBLE_GAME_CONSTANT)

    /**
     * Substring match against the configured external URL; with no configuration or no entry the
     * result is false.
     */
    private fun isPayUUrl(uri: Uri): Boolean =
        ConfigurationManager.configuration?.getExternalUrl(PAY_U)?.let {
            uri.toString().contains(it)
        } ?: false

    /**
     * Prefix check, so both "sms:" and "smsto:" links match.
     */
    private fun isSmsUri(uri: Uri): Boolean = uri.toString().startsWith("sms")

    /**
     * A null URL is rejected. Ticket OTP pages skip the check, and a missing configuration,
     * missing whitelist or empty whitelist allows everything; only a non-empty list is checked
     * with UrlWhitelist.
     */
    private fun isWhitelisted(url: String?): Boolean =
        url?.let {
            if (isTicketOtp) {
                true
            } else {
                ConfigurationManager.configuration?.webWhiteList?.let { whitelist ->
                    if (whitelist.isNotEmpty()) {
                        UrlWhitelist.isAllowed(whitelist, Uri.parse(url))
                    } else {
                        true
                    }
                } ?: true
            }
        } ?: false

    /**
     * Reads the arguments before onViewCreated uses them; the listener is set here and removed in
     * onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Gets the saved state so a picker result can still be parsed after the fragment is
        // recreated.
        fileChooserHelper = FileChooserHelper(savedInstanceState)

        urlKey = arguments?.getString(EXTRA_URL_KEY)
        virtualGames = arguments?.getBoolean("isVirtualGames") ?: false

        // A URL saved in state wins over the argument, so recreation reloads the stored address.
        currentUrl = savedInstanceState?.getString(EXTRA_URL)
            ?: arguments?.getString(EXTRA_URL)

        jsBridge.setListener(bridgeListener)
    }

    /**
     * Open so subclasses can change when back stops a load in progress.
     */
    open val hasLastUrl: Boolean
        get() {
            return lastLoadedUrl != null
        }

    /**
     * Returns true when the link is handled natively and must not load in the WebView. Checks run
     * in order and the first match wins; the isHierarchical checks come first because
     * getQueryParameter throws on opaque URIs such as "mailto:".
     */
    open fun isUrlHandled(uri: Uri): Boolean {
        return if (isPayUUrl(uri)) {
            // Hands the payment URL to Navigation and finishes the hosting activity.
            activity?.apply {
                Navigation.startUri(
                    this,
                    uri,
                    null,
                )
                finish()
            }

            true
        } else if (isSmsUri(uri)) {
            // Recipient and body come from findParameter, for example "sms:123&body=Hi" gives
            // "smsto:123" with body "Hi"; a missing app is only logged.
            val intent =
                Intent(
                    Intent.ACTION_SENDTO,
                    "smsto:${uri.findParameter("sms")}".toUri(),
                )
            intent.putExtra(
                "sms_body",
                uri.findParameter("body"),
            )

            try {
                intent.apply { startActivity(this) }
            } catch (e: ActivityNotFoundException) {
                FortunaLogger.error("Unable to open sms link. No activity found")
            }

            true
        } else if (
            uri.isHierarchical &&
            uri.getQueryParameter("ppp_status") == "OK" &&
            isTicketOtp
        ) {
            // A successful payment status ends the ticket OTP flow with RESULT_OK.
            finishWithResult(true)
            true
        } else if (uri.isAppleStoreUri()) {
            Analytics.logEvent(APPLE_STORE_REDIRECT, bundleOf("url" to uri.toString()))
            true
        } else if (uri.isDeepLink()) {
            handleDeeplink(uri)
            true
        } else if (uri.toString() == loginUrl) {
            loginAndOpen(requireArguments().getString(EXTRA_URL_KEY))
            true
        } else if (uri.isHierarchical && uri.getQueryParameter("closepage") == "1") {
            closeScreen()
            true
        } else if (uri.isHierarchical && uri.getQueryParameter("native-navigation") == "deposit") {
            openUrlKey("1")
            true
        } else if (uri.isHierarchical && uri.getQueryParameter("native-navigation") == "pendingwithdraw") {
            openUrlKey("9")
            true
        } else if (uri.isHierarchical && uri.getQueryParameter("native-navigation") == "jumio") {
            openUrlKey("11")
            true
        } else {
            // Links loaded in the WebView have cookies synced first; the empty callback means the
            // load does not wait for the sync.
            WebCookieSync.sync(uri.toString()) {}

            false
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)

        // The search item is added only when the arguments ask for it.
        if (arguments?.getBoolean("showSearch") == true) {
            inflater.inflate(R.menu.toolbar_main_search, menu)
            menu
                .findItem(R.id.action_search)
                ?.setOnMenuItemClickListener {
                    openFragment(SearchFragment("prematchSports"))
                    true
                }
        }

        // getBoolean returns false for a missing key, so the account item is removed unless the
        // arguments set showAccount to true.
        if (arguments?.getBoolean("showAccount") == false) {
            menu.removeItem(R.id.action_account)
        }
    }

    /**
     * Chat tells ChatController the window is closed before the fragment is torn down.
     */
    override fun onDestroy() {
        if (isChat) {
            injectedService.onClosed()
        }
        super.onDestroy()

        jsBridge.setListener(null)
    }

    override fun onDestroyView() {
        // The WebView is detached from its container before destroy(); webview gets a fresh
        // instance in the next onViewCreated.
        binding.webviewContainer.removeView(webview)

        webview.destroy()

        super.onDestroyView()
    }

    /**
     * For chat the minimize script runs first, and pausing the WebView, stopping the timer and
     * finishing the activity wait for its result; leaving the chat screen therefore closes the
     * activity.
     */
    override fun onPause() {
        if (isChat) {
            evaluateMinimizeChat { // runs once the minimize script has been evaluated
                webview.onPause()
                countdownTimer?.stop()
                activity?.finish()
            }
        } else {
            webview.onPause()
            countdownTimer?.stop()
        }
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_STORAGE) {
            // Set before the result is handled so a view rebuilt under the permission dialog does
            // not request the URL key again.
            filePickerActive = true
            if (PermissionUtils.allGranted(permissions, grantResults)) {
                startActivityForResult(
                    fileChooserHelper.createIntent(requireContext()),
                    RC_FILE_CHOOSER,
                )
            } else {
                // On denial the WebView's pending chooser gets null so it can ask again later.
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            }
        }

        // The pending web request is granted only when CAMERA was granted.
        if (requestCode == PERMISSION_REQUEST_CAMERA &&
            PermissionUtils.allGranted(permissions, grantResults)
        ) {
            pendingPermission?.grant(pendingPermission?.resources)
            pendingPermission = null
        }
    }

    override fun onResume() {
        super.onResume()
        webview.onResume()

        // Restarts a countdown stopped in onPause, for example paused with 3 seconds left, it
        // continues from 3 rather than 5.
        if (remainingTime > 0) {
            startCountdown(remainingTime)
        }

        setChatScreen(ScreenName.WEB_VIEW)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The WebView exists only while the view does; saving is skipped otherwise.
        if (view != null) {
            webview.saveState(outState)
        }

        // Read back in onCreate so the same URL reloads after recreation.
        outState.putString(EXTRA_URL, currentUrl)
        fileChooserHelper.saveState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        webview = binding.webview
        progressBar = binding.progressBar
        // WebView history is restored from saved state before the clients and settings are
        // applied.
        savedInstanceState?.let {
            webview.restoreState(it)
        }

        with(webview) { configureWebView(this) }

        // Virtual games: the view model's LiveData gives a URL to open or any other value to close
        // the screen, and each login event asks the view model again.
        if (virtualGames) {
            webviewViewModel.liveData.observe(viewLifecycleOwner) { it ->
                when (it) {
                    is String -> {
                        openUrl(it)
                    }

                    else -> {
                        closeScreen()
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                userViewModel.userRepository.observeUserEvent().collect {
                    if (it == UserEventType.LOGGED) {
                        webviewViewModel.openVirtualGames()
                    }
                }
            }

            // Initial request; the answer arrives through the observer above.
            webviewViewModel.openVirtualGames()
        } else {
            // For urlKey "1" the WebView and activity are passed to CashierHelper.q before any
            // page loads.
            if (urlKey == "1") {
                activity?.let {
                    CashierHelper.q(
                        webview,
                        it,
                    )
                }
            }

            urlKey?.let {
                // Screen name is ANALYTICS_VIEW filled with the key, for example key "7" gives
                // "webview7".
                Analytics.logScreenView(activity, ANALYTICS_VIEW.format(it))
            }

            if (isResponsibleGaming) {
                binding.responsibleGamingInfo.visibility = View.VISIBLE
            }

            // Resolved before the first load so isUrlHandled can match the login link.
            loginUrl = ConfigurationManager.configuration?.getWebViewUrl("webviewLogin")

            val url = currentUrl
            // A direct URL loads only when it is valid and is either whitelisted or the arguments
            // explicitly mark it as not first level; the boolean read is false when the key is
            // missing, so only bundles carrying true are held to the whitelist.
            if (url != null &&
                (isWhitelisted(url) || arguments?.getBoolean(EXTRA_FIRST_LEVEL) == false) &&
                URLUtil.isValidUrl(url)
            ) {
                webview.loadUrl(url)
            } else {
                if (closeOnFailure) {
                    closeScreen()
                    return
                } else {
                    // Without a loadable URL the key is sent to the view model, whose answer
                    // reaches the observer at the end of this method.
                    if (!filePickerActive) {
                        urlKey?.let { openUrlKey(it) }
                            ?: FortunaLogger.error("Unable to request URL. UrlKey is null")
                    }
                }
            }
            // Auto-closing responsible gaming hides the up button so the countdown runs to the
            // end; otherwise the info banner shown earlier is hidden again.
            if (isResponsibleGaming && arguments?.getBoolean("autoClose") == true) {
                (activity as? AppCompatActivity)?.apply {
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                }
            } else if (this.view != null) {
                showCountdown(null)
            }

            // A String from the view model opens that URL behind the login check; any other value
            // loads the configured URL for urlKey.
            webviewViewModel.liveData.observe(viewLifecycleOwner) {
                when (it) {
                    is String -> openUrl(it)
                    else -> loadConfigUrl(urlKey)
                }
            }
        }
    }

    private fun configureWebView(webView: WebView) {
        // Disable default background so we can use transparent html
        webView.setBackgroundColor(Color.TRANSPARENT)
        // Allow calling methods on this object directly from JavaScript
        webView.addJavascriptInterface(jsBridge, ANALYTICS_BINDING)
        // Handle implicit calls like window.alert()
        webView.webChromeClient = chromeClient
        // Handle page navigation
        webView.webViewClient = pageClient
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Browser behaviour
        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            databaseEnabled = true

            // Together with setSupportMultipleWindows this routes window.open calls to
            // onCreateWindow.
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)

            defaultTextEncodingName = "utf-8"

            // HTTP sub-resources are blocked on HTTPS pages.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            arguments?.let {
                // For the account web view the IDENTT_WEBVIEW constant and a space are put before
                // the existing user agent string.
                if (it.getBoolean("myAccountWebView", false)) {
                    userAgentString = IDENTT_WEBVIEW.plus(" ").plus(userAgentString)
                }
            }
        }
    }

    /**
     * Open so subclasses can resolve keys another way; the result arrives through
     * webviewViewModel.liveData.
     */
    open fun openUrlKey(urlKey: String) {
        webviewViewModel.processUrlKey(urlKey)
    }

    /**
     * A null key looks up an empty key; a URL that normalizeUrl rejects or that is missing shows
     * the invalid-URL text.
     */
    private fun loadConfigUrl(key: String?) {
        val url = normalizeUrl(ConfigurationManager.configuration?.getWebViewUrl(key ?: ""))
        if (url != null) {
            // The load runs in the sync callback, so the cookies are in place before the first
            // request.
            WebCookieSync.sync(url) {
                webview.loadUrl(url)
            }
        } else {
            showInvalidUrl(translationsRepository)
        }
    }

    /**
     * Logged-out users go to login with the current urlKey instead; a null URL loads nothing.
     */
    private fun openUrl(url: String?) {
        if (!userViewModel.isLoggedIn()) {
            loginAndOpen(urlKey)
        } else {
            url?.let {
                webview.loadUrl(it)
            }
        }
    }

    /**
     * Without stored credentials the login screen opens with the key; with them a loading overlay
     * is added and auto-login starts in the background.
     */
    private fun loginAndOpen(key: String?) {
        if (!userViewModel.userRepository.hasStoredCredentials()) {
            Navigation.startLoginWithUrl(this, key)
        } else {
            val autologinOverlay = FullScreenLoadingDialog.newInstance(null)
            childFragmentManager.beginTransaction().add(autologinOverlay, "autologinOverlay").commit()
            userViewModel.userRepository.requestAutoLogin(false)
        }
    }

    /**
     * Dispatches on the deep link's authority; unknown authorities become a fragment built from
     * the URI, and nothing happens if none can be built.
     */
    open fun handleDeeplink(uri: Uri) {
        when (uri.authority) {
            "logoutall" -> {
                userViewModel.logout {
                    userViewModel.clearUserData()
                    activity?.finish()
                }
            }

            "closeview" -> {
                closeScreen()
            }

            "browser" -> {
                // The intent arrives through LiveData observed on the view lifecycle, so it is
                // dropped once the view is destroyed.
                activity?.let {
                    Navigation.resolveLiveData(
                        it,
                        uri,
                        null,
                    )?.observe(viewLifecycleOwner) { intent ->
                        if (intent != null) {
                            it.startActivity(intent)
                        }
                    }
                }
            }

            else -> {
                val fragment: Fragment? =
                    Navigation.createFragmentFromUri(uri)
                fragment?.let {
                    openFragment(it)
                }
            }
        }
    }

    /**
     * Back is enabled when the WebView or the fragment back stack can go back, but never for
     * responsible gaming or my account.
     */
    open fun updateToolbar(url: String?) {
        (activity as? BackNavigationHost)?.let {
            it.setBackEnabled(
                (
                    shouldGoBackInWebView() ||
                        isNavigating
                ) &&
                    !isResponsibleGaming &&
                    !isMyAccount,
            )
        }
    }

    /**
     * Responsible gaming also disables back and hides the bottom bar, leaving the error text as
     * the only content.
     */
    private fun showInvalidUrl(translations: TranslationsRepository) {
        if (isResponsibleGaming) {
            (activity as? BackNavigationHost)?.setBackEnabled(false)
            (activity as? NavigationActivity)?.setBottomBarVisible(false)
        }
        binding.errorText.text = translationsRepository.getString("webview.novalid.url")
    }

    /**
     * All of these modes make back leave the page instead of walking the WebView history.
     */
    fun shouldGoBackInWebView(): Boolean =
        !isResponsibleGaming && !isTicketOtp && webview.canGoBack() && !isMyAccount && !virtualGames

    /**
     * Splits on "&", then each part on ":" or "=", and takes the first two pieces as a pair;
     * "sms:555&body=x=y" gives sms to 555 and body to x. A missing key returns null.
     */
    private fun Uri.findParameter(key: String): String? = toString()
        .split("&")
        .mapNotNull { it.split(":", "=").zipWithNext().firstOrNull() }
        .firstOrNull { it.first == key }
        ?.second

    /**
     * Null hides the banner; a number shows the translated text with the seconds left.
     */
    private fun showCountdown(remainingTime: Int?) {
        if (remainingTime != null) {
            binding.responsibleGamingInfo.text =
                translationsRepository.getString(
                    "webview.responsiblegaming.continue",
                    remainingTime,
                )
            binding.responsibleGamingInfo.visibility = View.VISIBLE
        } else {
            binding.responsibleGamingInfo.visibility = View.GONE
        }
    }

    /**
     * Each call replaces the timer with a new one starting at initialTime and records it as the
     * remaining time.
     */
    private fun startCountdown(initialTime: Int) {
        remainingTime = initialTime
        countdownTimer =
            object : CountdownTimer(initialTime) {
                override fun onFinished() {}

                override fun onTick(remainingTime: Int) {
                    this@WebViewFragment.remainingTime = remainingTime
                    // At zero the activity finishes with RESULT_WAITING_COMPLETED; before that the
                    // banner updates only while the view exists.
                    if (remainingTime <= 0) {
                        activity?.setResult(RESULT_WAITING_COMPLETED)
                        activity?.finish()
                    } else {
                        if (view != null) {
                            showCountdown(remainingTime)
                        }
                    }
                }
            }
        countdownTimer?.restart()
    }

    /**
     * A null callback only runs the script.
     */
    private fun evaluateMinimizeChat(callback: (() -> Unit)?) {
        FortunaLogger.debug("Evaluating 'Communication.API.chat.minimize();' on webview.")

        // The callback runs after the script result arrives, which is what lets onPause finish the
        // activity only after minimizing.
        webview.evaluateJavascript("Communication.API.chat.minimize();") {
            if (callback != null) {
                FortunaLogger.debug(
                    "Invoking callback after 'Communication.API.chat.minimize();' called",
                )
                callback.invoke()
            }
        }
    }

    /** Whether the page lies on a screen stack that back can return from. */
    private val isNavigating: Boolean
        get() = activity is NavigationActivity && parentFragmentManager.backStackEntryCount > 0

    /**
     * Goes through the activity's back dispatcher, just like a system back press.
     */
    private fun closeScreen() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * true finishes with RESULT_OK and false with RESULT_CANCELED; nothing happens when detached.
     */
    private fun finishWithResult(result: Boolean) {
        activity?.let { activity ->
            activity.setResult(
                when (result) {
                    true -> Activity.RESULT_OK
                    else -> Activity.RESULT_CANCELED
                },
            )
            activity.finish()
        }
    }

    /**
     * Opens the URL in an external app in a new task, next to this one where split screen allows;
     * onFallback runs only when no app can handle it.
     */
    private fun openOrFallback(
        url: String,
        onFallback: () -> Unit,
    ) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT

            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            onFallback()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // CashierHelper.t sees every result first; this class handles the result only when that
        // returns false.
        if (!CashierHelper.t(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)

            if (requestCode == RC_DIRECT_DEPOSIT) {
                // Result code 10 reloads: the current page if one is loaded, else the stored URL,
                // else a URL key returned in the result data. Other codes leave the screen.
                if (resultCode == 10 && resultCode != 101) {
                    if (webview.url != null) {
                        webview.reload()
                    } else {
                        val url = currentUrl
                        if (url != null) {
                            val redirectUrl = normalizeUrl(url)
                            if (redirectUrl != null) {
                                webview.loadUrl(redirectUrl)
                            }
                        } else {
                            data?.getStringExtra(
                                EXTRA_URL_KEY,
                            )?.let { openUrlKey(it) }
                        }
                    }
                } else {
                    // Pops back to the previous fragment when there is one, otherwise finishes the
                    // activity.
                    if (isNavigating) {
                        closeScreen()
                    } else {
                        activity?.finish()
                    }
                }
            }

            if (requestCode == RC_FILE_CHOOSER) {
                // Keeps onViewCreated from requesting the URL key again when the view is rebuilt
                // after the picker.
                filePickerActive = true
                val callback =
                    fileChooserHelper.parseResult(
                        resultCode,
                        data,
                    )
                // At most one URI is delivered; a null result tells the WebView the selection was
                // cancelled.
                fileCallback?.onReceiveValue(callback?.let { arrayOf(it) })
                fileCallback = null
            }
        }
    }

    companion object {
        private const val IDENTT_WEBVIEW = "IDENTTWebView"

        private const val RESPONSIBLE_GAME = "7"

        private const val RESPONSIBLE_GAME_CONSTANT = "responsibleGame"

        private const val MY_ACCOUNT = "1"

        /**
         * Values of EXTRA_URL_TYPE read through urlType; any other value leaves all three modes
         * off.
         */
        private const val URL_CHAT = 1
        private const val URL_TICKET_OTP = 2
        private const val URL_REGISTRATION = 3

        /**
         * Request codes kept apart so onRequestPermissionsResult and onActivityResult can route
         * each result.
         */
        private const val PERMISSION_REQUEST_STORAGE = 3892
        private const val RC_FILE_CHOOSER = 3887

        private const val PERMISSION_REQUEST_CAMERA = 1233

        private const val RC_DIRECT_DEPOSIT = 1

        /**
         * Activity result set when the responsible-gaming countdown reaches zero.
         */
        private const val RESULT_WAITING_COMPLETED = 999

        private const val PAY_U = "payU"

        private const val FTN_PORTAL_RENDERED = "FTNPortalRendered"

        private const val DEPOSIT_SUCCEEDED = "deposit_succeeded"

        private const val APPLE_STORE_REDIRECT = "apple_store_redirect"

        /**
         * Format string for the screen-view name; %1$s takes the URL key.
         */
        private const val ANALYTICS_VIEW = "webview%1\$s"

        private const val ANALYTICS_BINDING = "_an"

        private const val EXTRA_URL = "extra-url"
        private const val EXTRA_URL_KEY = "extra-url-key"
        private const val EXTRA_URL_TYPE = "extra-url-type"
        private const val EXTRA_FIRST_LEVEL = "extra-first-level"

        /**
         * urlType is always null here, so instances built this way never run in chat, ticket OTP
         * or registration mode.
         */
        fun newInstanceForUrlKey(
            urlKey: String,
            closeOnFailure: Boolean = false,
            autoClose: Boolean = false,
        ): WebViewFragment =
            buildUrlKeyArgs(
                urlKey = urlKey,
                closeOnFailure = false,
                showSearch = closeOnFailure,
                showAccount = autoClose,
                urlType = null,
            )
                .let {
                    newInstance(it)
                }

        fun newInstanceFromUri(url: Uri): WebViewFragment =
            buildUrlArgs(
                url = url.toString(),
            )
                .let {
                    newInstance(it)
                }

        fun newVirtualGamesInstance(): WebViewFragment =
            virtualGamesArgs()
                .let {
                    newInstance(it)
                }

        /**
         * Turns on virtual-games mode and keeps the account menu item.
         */
        fun virtualGamesArgs() =
            bundleOf(
                "isVirtualGames" to true,
                "showAccount" to true,
            )

        /**
         * Every factory ends here; the fragment reads the bundle in onCreate, onViewCreated and
         * the menu setup.
         */
        fun newInstance(args: Bundle) =
            WebViewFragment().apply {
                arguments = args
            }

        /**
         * A null urlType reads back through urlType as no type.
         */
        fun buildUrlKeyArgs(
            urlKey: String,
            closeOnFailure: Boolean = false,
            showSearch: Boolean = false,
            showAccount: Boolean = false,
            urlType: Int? = null,
        ) = bundleOf(
            EXTRA_URL_KEY to urlKey,
            "autoClose" to closeOnFailure,
            "showSearch" to showSearch,
            "showAccount" to showAccount,
            EXTRA_URL_TYPE to urlType,
        )

        /**
         * The flag stored under EXTRA_FIRST_LEVEL decides in onViewCreated whether the whitelist
         * applies: true keeps the check, false skips it.
         */
        fun buildUrlArgs(
            url: String,
            urlType: Int? = null,
            closeOnFailure: Boolean = true,
        ) = bundleOf(
            EXTRA_URL to url,
            EXTRA_URL_TYPE to urlType,
            EXTRA_FIRST_LEVEL to closeOnFailure,
        )
    }
}
