/*
 * Turns app links into screens: ftncz links, most built here by buildUri and its siblings, and
 * http(s) links are mapped to intents (resolveIntent), to live data holding an intent
 * (resolveLiveData, resolveLiveDataForScheme) or to fragments shown inside an existing screen
 * (createFragmentFromUri), mainly by switching on the link's host and then on its path segments.
 * The start and open helpers go through resolveIntent and then launch what it returns, so a host
 * added there changes what they open. Feature switches come from Koin (named booleans, navigation
 * flags, remote config and the combined ticket config) and pick between older and newer screens
 * for the same link. The object keeps no mutable state of its own; its `by inject()` fields
 * resolve on first read, but isKycRegistrationEnabled is read when the object is first touched, so
 * Koin must be started before then.
 */
package cz.pelvalin.fortuna.utils.navigation

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.pelvalin.fortuna.activities.AccountModalActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.AboutFragment
import cz.pelvalin.fortuna.fragments.BarCodeFragment
import cz.pelvalin.fortuna.fragments.MapFragment
import cz.pelvalin.fortuna.fragments.MissingTranslationsFragment
import cz.pelvalin.fortuna.fragments.NotificationSettingsFragment
import cz.pelvalin.fortuna.fragments.RemoteConfigOverwriteFragment
import cz.pelvalin.fortuna.fragments.ResponsibleGamingFragment
import cz.pelvalin.fortuna.fragments.SsbtCreditslipDepositFragment
import cz.pelvalin.fortuna.fragments.TicketCheckFragment
import cz.pelvalin.fortuna.fragments.TicketListFragment
import cz.pelvalin.fortuna.fragments.TicketsFragment
import cz.pelvalin.fortuna.fragments.TwoFactorContainerFragment
import cz.pelvalin.fortuna.fragments.account.AccountOverviewFragment
import cz.pelvalin.fortuna.fragments.account.SingleTicketDetailFragment
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.contacts.ContactFormFragment
import cz.pelvalin.fortuna.fragments.contacts.ContactUsFragment
import cz.pelvalin.fortuna.fragments.esports.EsportsFragment
import cz.pelvalin.fortuna.fragments.forum.ForumFragment
import cz.pelvalin.fortuna.fragments.forum.TicketPickerFragment
import cz.pelvalin.fortuna.fragments.home.HomePageContainerFragment
import cz.pelvalin.fortuna.fragments.home.SearchFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailContainerFragment
import cz.pelvalin.fortuna.fragments.live.LiveOverviewContainerFragment
import cz.pelvalin.fortuna.fragments.menu.MenuContainerFragment
import cz.pelvalin.fortuna.fragments.prematch.CompetitionDetailContainerFragment
import cz.pelvalin.fortuna.fragments.prematch.FilterAnalysesFragment
import cz.pelvalin.fortuna.fragments.prematch.PrematchDetailFragment
import cz.pelvalin.fortuna.fragments.prematch.PrematchSportsContainerFragment
import cz.pelvalin.fortuna.fragments.ticket.combined.BHDetailFragment
import cz.pelvalin.fortuna.fragments.ticket.combined.JalvedorFragment
import cz.pelvalin.fortuna.fragments.evlaFen.EvlaFenOverviewFragment
import cz.pelvalin.fortuna.fragments.ticketHistory.BHOverviewContainerFragment
import cz.pelvalin.fortuna.fragments.vegas.VegasCrossSellFragment
import cz.pelvalin.fortuna.fragments.vegas.VegasInstallationInstructionsFragment
import cz.pelvalin.fortuna.fragments.webview.BetBuilderFragment
import cz.pelvalin.fortuna.fragments.webview.MyAccountWebViewFragment
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.model.account.BettingHistoryFilter
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.configuration.getWebViewUrl
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.isFtnczUri
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.startIntent
import cz.pelvalin.fortuna.utils.startIntentForResult
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.RemoteConfig
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.log.FortunaLogger
import fortuna.core.ticket.data.TicketKind
import fortuna.core.utils.BHDetailsOrigins
import fortuna.feature.prematch.presentation.model.PageType
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import melnotro.jalvedor.history.JalvedorFilterStore
import melnotro.betslipflag.CombinedJalvedorConfig
import melnotro.eventstart.EventStartCommand
import melnotro.filter.FilterId
import melnotro.flags.NavigationFlags
import melnotro.session.SessionTransfer
import melnotro.url.fixUrl
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * A singleton KoinComponent, so its `get` and `inject` calls resolve from the global Koin
 * container rather than from constructor arguments.
 */
object Navigation : KoinComponent {

    /**
     * Holds only lowercase names, so the scheme switches lowercase the link's scheme before
     * testing membership.
     */
    val httpSchemes = setOf("http", "https")

    /**
     * Spellings of the favourites filter accepted in prematch and live links.
     * createLiveFragmentFromUri lowercases the filter before this check, so there "favorite" and
     * "favourite" are the entries that can match; createPrematchFragmentFromUri compares the path
     * segment unchanged.
     */
    private val favoriteKeys = setOf(
        "favorite",
        "favourite",
        "FAVORITE",
    )

    private val statusPrepared = "status" to "PREPARED"

    val ticketHistoryFilterUri =
        buildUri("myaccount", "tickethistory", mapOf(statusPrepared))
    val ticketHistoryUri = buildUri("myaccount", "tickethistory")
    /**
     * Fixed links for screens reached by host alone; createFragmentFromUri and resolveLiveData
     * recognise these hosts by the same strings.
     */
    val evlaFenUri = buildUri("evlafen")
    val evlaFenAfterBetUri = buildUri("evlafen_afterbet")
    val helpUri = buildUri("help")
    val branchesUri = buildUri("branches")
    val contactUsUri = buildUri("contactus")
    val notificationsUri = buildUri("notifications")
    val aboutUri = buildUri("about")
    val scannerUri = buildUri("scanner")
    val missingTranslationsUri = buildUri("missingtranslations")
    val remoteConfigOverwriteUri = buildUri("remoteconfigoverwrite")
    val betBuilderUri = buildUri("betbuilder")
    val twoFactorUri = buildUri("two_factor")
    /**
     * Read from Koin eagerly, during object initialisation, unlike the lazy `by inject()` fields
     * below; openRegistration chooses the in-app web-view registration when it is true.
     */
    val isKycRegistrationEnabled: Boolean = get(named("feature_kyc_registration"))
    val ticketPickerUri = buildUri("ticketpicker")
    val responsibleGamingUri = buildUri("responsiblegaming")
    private val userRepository: UserRepository by inject()
    /**
     * Declared nullable and read only through safe calls: openRegistration skips the launch when
     * no registration URL comes back, and createMyAccountFragment uses false for the simple-ticket
     * switch.
     */
    private val configuration: Configuration? by inject<Configuration>()
    private val persistentData: PersistentData by inject()

    private val remoteConfigRepository: RemoteConfigRepository by inject()
    /**
     * Decides whether notifications and branches links open the single-navigation activity or the
     * multi-navigation one in resolveLiveData.
     */
    private val featureFlags: NavigationFlags by inject()
    /**
     * Its isCombinedJalvedorEnabled switch folds MAIN and LIVE ticket kinds into COMBINED in
     * resolveCombinedKind.
     */
    private val jalvedorConfig: CombinedJalvedorConfig by inject()

    fun buildUri(host: String, path: String? = null, queryParameters: Map<String, String>? = null): Uri {
        val builder = Uri.Builder().scheme("ftncz").authority(host)
        if (path != null) {
            builder.path(path)
        }
        queryParameters?.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }
        return builder.build()
    }

    fun buildTicketPreviewUri(ticketId: String?, ticketToken: String?): Uri {
        return Uri.Builder()
            .scheme("ftncz")
            .authority("ticketpreview")
            .appendQueryParameter("ticketid", ticketId)
            .appendQueryParameter("token", ticketToken)
            .build()
    }

    fun ticketsDeepLink(kind: TicketKind): Uri {
        return Uri.Builder()
            .scheme("ftncz")
            .authority("ticket")
            .appendQueryParameter("kind", kind.firstLetter.toString())
            .build()
    }

    fun createAnalysesFragment(matchId: String): Fragment? {
        val uri = Uri.Builder()
            .scheme("ftncz")
            .authority("prematch")
            .appendPath("analyses")
            .appendPath(matchId)
            .build()
        return createFragmentFromUri(uri)
    }

    /**
     * Checks the ftncz scheme and then the eventstart host; resolveLiveData sends such links to
     * EventStartCommand.
     */
    fun isEventStartUri(uri: Uri): Boolean {
        return uri.isFtnczUri() && uri.host == "eventstart"
    }

    /**
     * Dispatches on the lowercased scheme. ftncz links go through resolveLiveData, web links get
     * an already-filled view live data, and any other scheme, including a missing one, gives null.
     */
    fun resolveLiveDataForScheme(context: Context, uri: Uri, options: Bundle?): LiveData<Intent?>? {
        return when (uri.scheme?.lowercase()) {
            "ftncz" -> {
                resolveLiveData(context, uri, options)
            }

            in httpSchemes -> {
                createViewLiveData(context, uri, options)
            }

            else -> {
                null
            }
        }
    }

    /** The link that the notification-preferences entry of the system settings opens. */
    val navigationUriFromNotificationSettings: Uri get() = notificationsUri

    /** A launch link (ftncz or web) to the live data of the intent that shows it; null when none. */
    fun processDeepLink(context: Context, uri: Uri, options: Bundle?): LiveData<Intent?>? =
        resolveLiveDataForScheme(context, uri, options)

    /** The link that resolved to no screen, handed on to the main shell as text. */
    fun createEmptyDeeplink(uri: Uri?): String? = uri?.toString()

    /**
     * Maps a link to the intent that shows it. For ftncz links, bonuses and account pages go to
     * the account modal, except ticket-history account paths, which open the single-navigation
     * activity. Browser links become a view intent or null, login builds the login intent, and
     * every other host opens the single-navigation activity with the link. Web links go through
     * createViewIntent, and other schemes give null. startUri, startUriForResult, startActivityUri
     * and startScannerForResult launch what this returns.
     */
    fun resolveIntent(context: Context, uri: Uri, options: Bundle?): Intent? {
        return when (uri.scheme?.lowercase()) {
            "ftncz" -> {
                when (uri.host) {
                    "bonuses" -> {
                        AccountModalActivity.createIntent(context, uri, options)
                    }

                    "myaccount" -> {
                        if (uri.path?.contains("tickethistory") == true) {
                            SingleNavigationActivity.createIntent(context, uri, options)
                        } else {
                            AccountModalActivity.createIntent(
                                context,
                                uri.takeIf { !uri.path.isNullOrBlank() },
                                options,
                            )
                        }
                    }

                    "browser" -> {
                        createBrowserIntent(uri)
                    }

                    "login" -> {
                        // Only the username query value is carried over; a link without one passes
                        // null.
                        userRepository.createLoginIntent(
                            onlyLoad = null,
                            action = null,
                            username = uri.getQueryParameter("username"),
                        )
                    }

                    else -> {
                        SingleNavigationActivity.createIntent(context, uri, options)
                    }
                }
            }

            in httpSchemes -> {
                createViewIntent(context, uri, options)
            }

            else -> {
                null
            }
        }
    }

    private fun createViewIntent(context: Context, uri: Uri, options: Bundle?): Intent {
        return if (uri.host?.endsWith("sportsbook.example") == true) {
            val path = uri.path
            if (path?.contains("/cz/sazeni/tiket/") == true || path?.contains("/nahled-tiketu") == true) {
                SingleNavigationActivity.createIntent(context, uri, options)
            } else {
                Intent(Intent.ACTION_VIEW, uri)
            }
        } else {
            Intent(Intent.ACTION_VIEW, uri)
        }
    }

    /**
     * Makes the same choice as createViewIntent and wraps the result in a live data filled at
     * once. Setting `value` rather than posting it requires a call on the main thread.
     */
    private fun createViewLiveData(context: Context, uri: Uri, options: Bundle?): LiveData<Intent?> {
        val liveData = MutableLiveData<Intent?>()
        val intent = if (uri.host?.endsWith("sportsbook.example") == true) {
            val path = uri.path
            if (path?.contains("/cz/sazeni/tiket/") == true || path?.contains("/nahled-tiketu") == true) {
                SingleNavigationActivity.createIntent(context, uri, options)
            } else {
                Intent(Intent.ACTION_VIEW, uri)
            }
        } else {
            Intent(Intent.ACTION_VIEW, uri)
        }
        liveData.value = intent
        return liveData
    }

    fun isPrematchOrLiveUri(uri: Uri): Boolean {
        return when (uri.host) {
            "prematch" -> {
                uri.pathSegments.size > 0
            }

            "live" -> {
                uri.pathSegments.size == 1
            }

            else -> {
                false
            }
        }
    }

    /**
     * Reports the root tab for home, prematch overview and live detail links.
     */
    fun navigateToRootTab(uri: Uri, onNavigable: (Int) -> Unit): Boolean {
        // The complement of isPrematchOrLiveUri for these hosts. Prematch with no segments and
        // live with any count other than one report a tab, and home reports its tab whatever the
        // path. The result is true exactly when onNavigable was called.
        return when (uri.host) {
            "prematch" -> {
                if (uri.pathSegments.size != 0) {
                    // Returns from the whole function, so a detail link leaves onNavigable
                    // uncalled and falls to the caller's other handling.
                    return false
                }
                onNavigable(R.id.prematch)
                true
            }

            "home" -> {
                onNavigable(R.id.homepage)
                true
            }

            "live" -> {
                if (uri.pathSegments.size == 1) {
                    return false
                }
                onNavigable(R.id.live)
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Handles a tapped banner link in order. ftncz browser links start the browser intent straight
     * away. With the new design on, root-tab links switch tabs and prematch or live detail links
     * go to innerHandler as fragments. Everything else goes to callOpenUrl, including web links,
     * other ftncz hosts and detail links whose fragment came back null.
     */
    fun bannerUriCheck(
        context: Context,
        uri: Uri,
        innerHandler: (Fragment) -> Unit,
        navNavigable: (Int) -> Unit,
        callOpenUrl: () -> Unit,
    ) {
        if (uri.scheme?.lowercase() == "ftncz") {
            if (uri.host == "browser") {
                // Returns right after, so callOpenUrl is never reached for browser links, whatever
                // createBrowserIntent produced.
                context.startIntent(createBrowserIntent(uri))
                return
            }
            // The tab callback runs only when the new design is active.
            if (persistentData.isNewDesign() && navigateToRootTab(uri) { navNavigable(it) }) {
                return
            }
            // In the old design this test is false, so detail links also end in callOpenUrl.
            if (isPrematchOrLiveUri(uri) && persistentData.isNewDesign()) {
                val fragment = createFragmentFromUri(uri, null)
                if (fragment != null) {
                    innerHandler(fragment)
                } else {
                    callOpenUrl()
                }
            } else {
                callOpenUrl()
            }
        } else {
            callOpenUrl()
        }
    }

    /**
     * The Boolean reports whether an intent was resolved, not whether an activity actually
     * started.
     */
    fun startUri(context: Context, uri: Uri, options: Bundle? = null): Boolean {
        val intent = resolveIntent(context, uri, options)
        return if (intent != null) {
            context.startIntent(intent)
            true
        } else {
            false
        }
    }

    /**
     * Uses the fragment's own startActivityForResult, so the result returns to that fragment.
     * requireContext throws if the fragment is not attached. The Unit? result is null when no
     * intent resolved and Unit otherwise.
     */
    fun startUriForResult(fragment: Fragment, requestCode: Int, uri: Uri, options: Bundle? = null): Unit? {
        val intent = resolveIntent(fragment.requireContext(), uri, options)
        return if (intent != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            null
        }
    }

    /**
     * Same as startUri, but starts for a result with the caller's requestCode through the
     * activity's startIntentForResult helper.
     */
    fun startActivityUri(activity: Activity, uri: Uri, options: Bundle?, requestCode: Int): Boolean {
        val intent = resolveIntent(activity, uri, options)
        return if (intent != null) {
            activity.startIntentForResult(intent, requestCode)
            true
        } else {
            false
        }
    }

    fun openUrlInBrowser(context: Context, url: String): Boolean {
        val uri = Uri.Builder()
            .scheme("ftncz")
            .authority("browser")
            .appendQueryParameter("url", url)
            .build()
        return startUri(context, uri)
    }

    /**
     * Bypasses the link tables entirely; the system picks the handler for the raw uri.
     */
    fun openExternalUri(context: Context, uri: Uri) {
        context.startIntent(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Opens the system details screen for this package; the data must be a package:<name> uri,
     * which Uri.fromParts builds.
     */
    fun openAppSettings(context: Context) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startIntent(intent)
    }

    /**
     * With KYC registration on, the form opens in the in-app web view by the "registration" url
     * key, with urlType 3. Otherwise the configured registration URL is started as a link, and
     * nothing happens when configuration or the URL is missing.
     */
    fun openRegistration(context: Context) {
        if (isKycRegistrationEnabled) {
            openWebView(context, WebViewFragment.buildUrlKeyArgs("registration", urlType = 3))
        } else {
            val webViewUrl = configuration?.getWebViewUrl("registration")
            if (webViewUrl != null) {
                // The configured URL goes through resolveIntent like any other link, so an http(s)
                // URL follows createViewIntent and an ftncz URL follows its host.
                startUri(context, Uri.parse(webViewUrl))
            }
        }
    }

    fun openMyAccount(context: Context): Boolean {
        return startUri(context, buildUri("myaccount"))
    }

    fun openContactUs(context: Context): Boolean {
        return startUri(context, buildUri("contactus"))
    }

    /**
     * The kind round-trips by its first letter; createFragmentFromUri may then swap MAIN or LIVE
     * for COMBINED through resolveCombinedKind.
     */
    fun openTickets(context: Context, kind: TicketKind): Boolean {
        return startUri(context, ticketsDeepLink(kind))
    }

    /**
     * The web-view arguments travel as options. webview has no case of its own in resolveIntent,
     * so it opens the single-navigation activity with the bundle. When createWebViewFragment gets
     * these extras, the myAccountWebView flag picks the account or the plain web view.
     */
    fun openWebView(context: Context, options: Bundle): Boolean {
        return startUri(context, buildUri("webview"), options)
    }

    fun openWebViewActivity(activity: Activity, options: Bundle, requestCode: Int): Boolean {
        return startActivityUri(activity, buildUri("webview"), options, requestCode)
    }

    fun startWebViewForResult(fragment: Fragment, options: Bundle, requestCode: Int): Unit? {
        return startUriForResult(fragment, requestCode, buildUri("webview"), options)
    }

    fun openVegas(context: Context): Boolean {
        return startUri(context, buildUri("vegas"))
    }

    /**
     * Request code 1 is shared with startLoginWithUrl and startLoginActivity, so result handlers
     * see the same code for these login starts. reverseOrder and loginOrigin map to the login
     * intent's onlyLoad and action arguments.
     */
    fun startLoginFragment(
        fragment: Fragment,
        reverseOrder: Boolean? = null,
        loginOrigin: String? = null,
    ) {
        fragment.startActivityForResult(
            /*       intent = */ userRepository.createLoginIntent(
                onlyLoad = reverseOrder,
                action = loginOrigin,
            ),
            /*requestCode = */ 1,
        )
    }

    /**
     * Adds the url under extra-url-key only when it is non-null; a null url leaves the intent as
     * createLoginIntent built it.
     */
    fun startLoginWithUrl(fragment: Fragment, url: String?) {
        fragment.startActivityForResult(
            /*intent = */userRepository.createLoginIntent(
                onlyLoad = null,
                action = null,
            )
                .apply {
                    url?.let {
                        putExtra("extra-url-key", it)
                    }
                },
            /*requestCode = */ 1,
        )
    }

    /**
     * Launcher-based variant: the result goes to the launcher's registered callback, so no request
     * code is involved.
     */
    fun launchLogin(
        launcher: ActivityResultLauncher<Intent>,
        reverseOrder: Boolean? = null,
        loginOrigin: String? = null,
    ) {
        launcher.launch(
            /*       intent = */ userRepository.createLoginIntent(
                onlyLoad = reverseOrder,
                action = loginOrigin,
            ),
        )
    }

    /**
     * Activity counterpart of startLoginFragment, with the same request code; navigateBack calls
     * it with defaults when the user is signed out.
     */
    fun startLoginActivity(
        activity: Activity,
        reverseRegFlow: Boolean? = null,
        loginOrigin: String? = null,
    ) {
        activity.startActivityForResult(
            /*       intent = */ userRepository.createLoginIntent(
                onlyLoad = reverseRegFlow,
                action = loginOrigin,
            ),
            /*requestCode = */ 1,
        )
    }

    /**
     * resolveLiveData's default for ftncz hosts without a case of their own, and for search, plus
     * some notifications, branches and ticketpreview links.
     */
    fun createActivityLiveData(context: Context, uri: Uri, options: Bundle?): LiveData<Intent?>? {
        return wrapIntentLiveData(SingleNavigationActivity.createIntent(context, uri, options))
    }

    /**
     * skipNewDesign is passed through unchanged; createPrematchFragmentFromUri sets it to true for
     * links with no path segments or with more than four.
     */
    fun createPrematchFragment(
        selectedSportId: String? = null,
        skipNewDesign: Boolean = false,
    ): NavigationFragment {
        return PrematchSportsContainerFragment.newInstance(
            selectedSportId = selectedSportId,
            skipNewDesign = skipNewDesign,
        )
    }

    /**
     * Builds the fragment for a link shown inside an existing screen, switching on the lowercased
     * scheme and then the host. Null means no fragment: unknown hosts and schemes, evlafen when
     * remote config disables it, barcode on the RO site, and sportsbook.example pages that are not
     * ticket links. extras carries screen arguments for the hosts that read them, and filterId
     * reaches only the three-segment prematch competition screen.
     */
    fun createFragmentFromUri(
        uri: Uri,
        extras: Bundle? = null,
        filterId: FilterId? = null,
    ): Fragment? {
        return when (uri.scheme?.lowercase()) {
            "ftncz" -> {
                when (uri.host) {
                    "home" -> {
                        createHomeFragment()
                    }

                    "prematch" -> {
                        createPrematchFragmentFromUri(uri, extras, filterId)
                    }

                    "live" -> {
                        createLiveFragmentFromUri(uri, extras)
                    }

                    "help" -> {
                        WebViewFragment.newInstanceForUrlKey("help")
                    }

                    "bonuses" -> {
                        WebViewFragment.newInstanceForUrlKey("bonuses")
                    }

                    "search" -> {
                        SearchFragment()
                    }

                    "analyses" -> {
                        FilterAnalysesFragment.newInstance()
                    }

                    "myaccount" -> {
                        createMyAccountFragment(uri)
                    }

                    "webview" -> {
                        createWebViewFragment(uri, extras)
                    }

                    "contactus" -> {
                        createContactFragment(uri, extras)
                    }

                    "notifications" -> {
                        NotificationSettingsFragment.newInstance()
                    }

                    "about" -> {
                        AboutFragment.newInstance()
                    }

                    "scanner" -> {
                        TicketCheckFragment.newInstance(extras)
                    }

                    "missingtranslations" -> {
                        MissingTranslationsFragment()
                    }

                    "remoteconfigoverwrite" -> {
                        RemoteConfigOverwriteFragment()
                    }

                    "ticketpreview" -> {
                        // The value read is the token query parameter. When it is absent or empty,
                        // or the full-history feature is off, the older single-ticket detail is
                        // built from the whole link.
                        val ticketId = uri.getQueryParameter("token").orEmpty()
                        val origin = BHDetailsOrigins.findByOriginName(
                            uri.getQueryParameter("origin"),
                            BHDetailsOrigins.DEEP_LINK
                        )
                        if (ticketId.isNotEmpty() && get<Boolean>(named("feature_cb_history_full"))) {
                            BHDetailFragment.newInstance(ticketId, JalvedorDetailSourceDto.SB, origin)
                        } else {
                            SingleTicketDetailFragment.newInstance(uri)
                        }
                    }

                    "evlafen" -> {
                        // Casts the current remote config value with `as`, so data must already
                        // hold a RemoteConfig when this runs. A disabled feature gives null and
                        // logs nothing, while an enabled one logs the open each time the fragment
                        // is built.
                        if ((remoteConfigRepository.data.value as RemoteConfig).isEvlaFenEnabled) {
                            Analytics.logEvlaFenOpen(EvlaFenOrigin.LINK)
                            EvlaFenOverviewFragment()
                        } else null
                    }

                    "evlafen_afterbet" -> {
                        // Same check as the evlafen host; only the origin passed to the analytics
                        // event differs.
                        if ((remoteConfigRepository.data.value as RemoteConfig).isEvlaFenEnabled) {
                            Analytics.logEvlaFenOpen(EvlaFenOrigin.AFTER_BET_DIALOG)
                            EvlaFenOverviewFragment()
                        } else null
                    }

                    "betbuilder" -> {
                        BetBuilderFragment.newInstance(extras)
                    }

                    "ticketpicker" -> {
                        // The newer history list takes only the filterRepository string from
                        // extras, as isSameFilterRepoAsMain, while the older picker receives the
                        // whole bundle.
                        if (get<Boolean>(named("feature_jalvedor_history_list"))) {
                            BHOverviewContainerFragment.newInstance(
                                filterId = null,
                                isSameFilterRepoAsMain = extras?.getString("filterRepository")
                            )
                        } else {
                            TicketPickerFragment.newInstance(extras)
                        }
                    }

                    "creditslip" -> {
                        SsbtCreditslipDepositFragment()
                    }

                    "responsiblegaming" -> {
                        ResponsibleGamingFragment.newInstance()
                    }

                    "virtualgames" -> {
                        WebViewFragment.newVirtualGamesInstance()
                    }

                    "two_factor" -> {
                        TwoFactorContainerFragment()
                    }

                    "forum" -> {
                        createForumFragment(uri, extras)
                    }

                    "ticket" -> {
                        // Takes the first character of the kind value, resolves it with
                        // byFirstLetter (COMBINED is the second argument), then lets
                        // resolveCombinedKind fold MAIN or LIVE into COMBINED. A COMBINED result
                        // shows the combined screen; any other kind shows the per-kind tickets
                        // screen.
                        val kind = resolveCombinedKind(
                            TicketKind.byFirstLetter(
                                uri.getQueryParameter("kind")?.get(0),
                                TicketKind.COMBINED,
                            )
                        )
                        if (kind == TicketKind.COMBINED) JalvedorFragment.create() else TicketsFragment.newInstance(
                            kind
                        )
                    }

                    "branches" -> {
                        MapFragment.newInstance(uri.getQueryParameter("id"))
                    }

                    "barcode" -> {
                        // The barcode screen is withheld on the RO site, which gives null there.
                        if (!LocalConfig.isSite("RO")) BarCodeFragment.newInstance() else null
                    }

                    "news" -> {
                        WebViewFragment.newInstanceForUrlKey("news", true)
                    }

                    "vegas" -> {
                        VegasCrossSellFragment()
                    }

                    "vegasinstructions" -> {
                        VegasInstallationInstructionsFragment()
                    }

                    "esports" -> {
                        EsportsFragment.newInstance(uri.getQueryParameter("filter"))
                    }

                    else -> {
                        null
                    }
                }
            }

            in httpSchemes -> {
                // On hosts ending in sportsbook.example, ticket paths and links whose source query
                // value equals TicketOrigin.EM's string form show the ticket detail, and other
                // pages give null. Any other web host opens in a WebViewFragment.
                if (uri.host?.endsWith("sportsbook.example") == true) {
                    if (uri.path?.contains("/cz/sazeni/tiket/") == true ||
                        uri.path?.contains("/nahled-tiketu") == true ||
                        uri.getQueryParameter("source") == TicketOrigin.EM.toString()
                    ) {
                        SingleTicketDetailFragment.newInstance(uri)
                    } else {
                        null
                    }
                } else {
                    WebViewFragment.newInstanceFromUri(
                        uri,
                    )
                }
            }

            else -> {
                null
            }
        }
    }

    fun createHomeFragment(): NavigationFragment {
        return HomePageContainerFragment.createInstance()
    }

    /**
     * Maps a bottom-menu item id to its root fragment; unknown ids fall back to home, so a
     * fragment is always returned. The tickets item follows the same history-list switch as the
     * myaccount/tickethistory link.
     */
    fun createFragmentForMenuId(menuId: Int): NavigationFragment {
        return when (menuId) {
            R.id.homepage -> {
                createHomeFragment()
            }

            R.id.prematch -> {
                createPrematchFragment()
            }

            R.id.live -> {
                createLiveFragment()
            }

            R.id.account -> {
                AccountOverviewFragment.newInstance()
            }

            R.id.community -> {
                ForumFragment.newInstance("main", null)
            }

            R.id.tickets -> {
                createBettingHistoryFragment()
            }

            R.id.menu -> {
                MenuContainerFragment.newInstance()
            }

            else -> {
                createHomeFragment()
            }
        }
    }

    /**
     * A null intent gives null rather than a live data holding null, so callers can tell that
     * there is no destination. The value is set synchronously, on the caller's thread.
     */
    fun wrapIntentLiveData(intent: Intent?): LiveData<Intent?>? {
        return intent?.let { MutableLiveData<Intent?>().also { it.value = intent } }
    }

    /**
     * Used for home links, and for notifications and branches links when single navigation is off.
     */
    fun createMultiNavigationLiveData(
        context: Context,
        uri: Uri,
        options: Bundle?,
    ): LiveData<Intent?>? {
        val intent = MultiNavigationActivity.createIntent(context, uri, options)
        return wrapIntentLiveData(intent)
    }

    /**
     * Declared inside the object, so it can be called only with Navigation in scope. A null uri or
     * a missing kind value compares a space, and the letter match ignores case, e.g. kind=x
     * matches a kind whose firstLetter is 'X'.
     */
    fun Uri?.isTicketKindUri(): Boolean {
        val kindLetter = this?.getQueryParameter("kind")?.get(0) ?: ' '
        return TicketKind.values().any { it.firstLetter.equals(kindLetter, ignoreCase = true) }
    }

    /**
     * Resolves a live data holding the intent for an app scheme URI.
     */
    fun resolveLiveData(context: Context, uri: Uri, options: Bundle?): LiveData<Intent?>? {
        // Unlike resolveIntent, bonuses and myaccount always open the account modal here, even for
        // ticket history. closeview and responsiblegaming give null, so nothing is launched.
        // eventstart and addBets delegate to their command objects. login and browser match
        // resolveIntent, and any host without its own case opens the single-navigation activity.
        return when (uri.host) {
            "home" -> {
                createMultiNavigationLiveData(context, uri, options)
            }

            "bonuses",
            "myaccount",
            -> {
                wrapIntentLiveData(AccountModalActivity.createIntent(context, uri, options))
            }

            "login" -> {
                wrapIntentLiveData(
                    userRepository.createLoginIntent(
                        onlyLoad = null,
                        action = null,
                        username = uri.getQueryParameter("username"),
                    )
                )
            }

            "browser" -> {
                createBrowserLiveData(uri)
            }

            "closeview",
            "responsiblegaming",
            -> {
                null
            }

            "notifications" -> {
                // Same choice as the branches case: the single-navigation flag decides between the
                // single activity and the multi-navigation shell.
                if (featureFlags.useSingleNavigation()) {
                    createActivityLiveData(context, uri, options)
                } else {
                    createMultiNavigationLiveData(context, uri, options)
                }
            }

            "branches" -> {
                if (featureFlags.useSingleNavigation()) {
                    createActivityLiveData(context, uri, options)
                } else {
                    createMultiNavigationLiveData(context, uri, options)
                }
            }

            "eventstart" -> {
                EventStartCommand.createLiveData(context, uri)
            }

            "addBets" -> {
                AddBetsCommand.createLiveData(context, uri)
            }

            "search" -> {
                createActivityLiveData(context, uri, options)
            }

            "ticketpreview" -> {
                // A preview link with a recognised kind opens normally. Otherwise the live data
                // holds a bare intent with no action or component, whose unknown_kind_id extra
                // carries the ticketid query value.
                if (uri.isTicketKindUri()) {
                    createActivityLiveData(context, uri, options)
                } else {
                    wrapIntentLiveData(
                        Intent().putExtra(
                            "unknown_kind_id",
                            uri.getQueryParameter("ticketid"),
                        )
                    )
                }
            }

            else -> {
                createActivityLiveData(context, uri, options)
            }
        }
    }

    /**
     * Without extras, the target comes from the url query value. A missing url makes `!!` throw,
     * and the catch logs that, like any other failure while building, and returns null. With
     * extras, the myAccountWebView flag, false by default, picks the account web view over the
     * plain one.
     */
    fun createWebViewFragment(uri: Uri, extras: Bundle?): Fragment? {
        return if (extras == null) {
            try {
                WebViewFragment.newInstanceFromUri(
                    Uri.parse(uri.getQueryParameter("url")!!),
                )
            } catch (e: Exception) {
                FortunaLogger.error(e)
                null
            }
        } else if (extras.getBoolean("myAccountWebView", false)) {
            MyAccountWebViewFragment.newInstance(extras)
        } else {
            WebViewFragment.newInstance(extras)
        }
    }

    /**
     * Needs a url query value and returns null without one. The url passes through fixUrl before
     * parsing, and only http and https results give an intent. transferSession is read with
     * toBoolean, so "TRUE" opens the uri returned by SessionTransfer.transferSession, while "yes"
     * opens the page as given. The app_switch event is logged when the intent is built, not when
     * it starts.
     */
    private fun createBrowserIntent(uri: Uri): Intent? {
        val url = uri.getQueryParameter("url") ?: return null
        return Uri.parse(url.fixUrl())?.let { parsedUrl ->
            if (parsedUrl.scheme in httpSchemes) {
                val isSessionTransfer =
                    uri.getQueryParameter("transferSession")?.toBoolean() == true
                val targetUri = if (isSessionTransfer) {
                    SessionTransfer.transferSession(parsedUrl)
                } else parsedUrl
                Intent(Intent.ACTION_VIEW, targetUri).also {
                    Analytics.logEvent("app_switch", bundleOf("destination" to "web"))
                }
            } else null
        }
    }

    /**
     * Live-data counterpart of createBrowserIntent, used by resolveLiveData. It has no early
     * return for a missing url and logs no analytics event.
     */
    private fun createBrowserLiveData(uri: Uri): LiveData<Intent?>? {
        val url = (uri.getQueryParameter("url")).fixUrl()
        return Uri.parse(url)?.let { parsedUrl ->
            if (parsedUrl.scheme in httpSchemes) {
                val isSessionTransfer =
                    uri.getQueryParameter("transferSession")?.toBoolean() == true
                val targetUri = if (isSessionTransfer) {
                    SessionTransfer.transferSession(parsedUrl)
                } else parsedUrl
                MutableLiveData<Intent?>().apply {
                    value = Intent(Intent.ACTION_VIEW, targetUri)
                }
            } else null
        }
    }

    fun createPrematchFragmentFromUri(
        uri: Uri,
        extras: Bundle?,
        filterId: FilterId?,
    ): Fragment {
        val segments = uri.pathSegments
        return when (segments.size) {
            1 -> {
                val filter = segments[0]
                // All three one-segment branches build the same fragment; they differ only in the
                // logged message.
                if (filter in favoriteKeys) {
                    FortunaLogger.w("Deeplink prematch FAVORITE_KEYS '$filter' not implemented in new design", "Navigation")
                    createPrematchFragment()
                } else if ("today" == filter) {
                    FortunaLogger.w("Deeplink prematch PATH_TODAY '$filter' not implemented in new design", "Navigation")
                    createPrematchFragment()
                } else {
                    FortunaLogger.w("Deeplink prematch '$filter' not implemented in new design", "Navigation")
                    createPrematchFragment()
                }
            }

            // The sportId extra, when present, is passed on as the preselected sport for the match
            // detail.
            2 -> {
                (PrematchDetailFragment.newInstance(
                    matchId = segments[1],
                    preselectedSportIdFromGroupId = extras?.getString("sportId"),
                    startScreen = null,
                    startTab = PageType.ANALYSIS
                ))
            }

            3 -> {
                CompetitionDetailContainerFragment.newInstance(
                    sportId = segments[0],
                    groupId = segments[1],
                    competitionId = segments[2],
                    filterId = filterId,
                )
            }

            4 -> {
                PrematchDetailFragment.newInstance(
                    matchId = segments[3],
                    extras?.getString("sportId")
                )
            }

            else -> createPrematchFragment(uri.getQueryParameter("filter"), true)
        }
    }

    /**
     * A single segment is a live event id, converted by LiveEventTreeItem.matchIdToEventId, unless
     * it reads STREAMS in any case, which opens the live overview with a warning. Any other count
     * opens the overview filtered by the filter query value.
     */
    fun createLiveFragmentFromUri(uri: Uri, extras: Bundle?): Fragment {
        val segments = uri.pathSegments

        return when (segments.size) {
            1 -> {
                if (segments[0].equals("STREAMS", true)) {
                    FortunaLogger.w(
                        "Deeplink live STREAMS '${segments[0]}' not implemented in new design",
                        "Navigation"
                    )
                    LiveOverviewContainerFragment.newInstance()
                } else {
                    LiveDetailContainerFragment.createForEventId(
                        LiveEventTreeItem.matchIdToEventId(segments[0]),
                        extras?.getString("sportId")
                    )
                }
            }

            else -> {
                // The filter is lowercased, favourites spellings map to FAVORITE and everything
                // else is uppercased. For example, filter=Favourite becomes FAVORITE and
                // filter=tennis becomes TENNIS, while no filter passes null.
                LiveOverviewContainerFragment.newInstance(uri.getQueryParameter("filter")?.lowercase()?.let {
                    if (it in favoriteKeys) "FAVORITE" else it.uppercase()
                })
            }
        }
    }

    private fun createLiveFragment(): NavigationFragment {
        return LiveOverviewContainerFragment.newInstance()
    }

    private fun createContactFragment(uri: Uri, extras: Bundle?): Fragment {
        return if (uri.pathSegments.getOrNull(0) == "form") {
            ContactFormFragment.newInstance(extras?.getString("preselected"))
        } else {
            ContactUsFragment.newInstance()
        }
    }

    /**
     * One segment names the forum, with tickets taken from the extras' parcelable list. Otherwise,
     * a bundle accepted by ForumFragment.isForumBundle restores that forum, and anything else
     * opens the main forum.
     */
    private fun createForumFragment(uri: Uri, extras: Bundle?): Fragment {
        val segments = uri.pathSegments
        return if (segments.size == 1) {
            ForumFragment.newInstance(segments[0], extras?.getParcelableArrayList("tickets"))
        } else {
            if (extras != null && ForumFragment.isForumBundle(extras)) {
                return ForumFragment.fromBundle(extras)
            }
            ForumFragment.newInstance("main", null)
        }
    }

    /**
     * No segments gives the account overview. For tickethistory, the newer list gets a filter from
     * the filter store's parser applied to the whole link, and the older list a filter built from
     * the link and the simple-ticket setting. fortunacard opens its web page by url key, and any
     * other first segment is passed to the overview as its section.
     */
    private fun createMyAccountFragment(uri: Uri): Fragment {
        val segments = uri.pathSegments
        return when (segments.size) {
            0 -> AccountOverviewFragment.newInstance()
            else -> when (val section = segments[0]) {
                "tickethistory" -> {
                    if (get<Boolean>(named("feature_jalvedor_history_list"))) {
                        BHOverviewContainerFragment.newInstance(
                            filterId = JalvedorFilterStore.Filters.PARSER.parseUri(uri),
                            isSameFilterRepoAsMain = null
                        )

                    } else {
                        TicketListFragment.newInstance(
                            filter = BettingHistoryFilter.createBettingHistoryFilter(
                                uri,
                                configuration?.ticket?.simpleEnabled ?: false
                            ),
                            key = "placedTicket"
                        )
                    }
                }

                "fortunacard" -> {
                    WebViewFragment.newInstanceForUrlKey("fortunaCard")
                }

                else -> AccountOverviewFragment.newInstance(section)
            }
        }
    }

    /**
     * For example, MAIN with the combined config on becomes COMBINED; with it off, or for any
     * other kind, the kind comes back unchanged.
     */
    fun resolveCombinedKind(kind: TicketKind): TicketKind {
        return if (jalvedorConfig.isCombinedJalvedorEnabled &&
            listOf(TicketKind.MAIN, TicketKind.LIVE).contains(kind)
        ) {
            TicketKind.COMBINED
        } else {
            kind
        }
    }

    /**
     * Same feature switch and new-list arguments as the ticketpicker host, but with no filter
     * repository passed.
     */
    fun createBettingHistoryFragment(): NavigationFragment {
        return if (get<Boolean>(named("feature_jalvedor_history_list"))) {
            BHOverviewContainerFragment.newInstance(
                filterId = null,
                isSameFilterRepoAsMain = null,
            )
        } else {
            TicketListFragment.newInstance()
        }
    }

    fun openTicketPreview(context: Context, ticketId: String, ticketToken: String?): Boolean {
        return startUri(context, buildTicketPreviewUri(ticketId, ticketToken))
    }

    /**
     * The result returns to the fragment with the caller's code; vegasinstructions has no case of
     * its own in resolveIntent, so it opens the single-navigation activity.
     */
    fun openVegasInstructions(fragment: Fragment, requestCode: Int) =
        startUriForResult(fragment, requestCode, buildUri("vegasinstructions"))

    /**
     * Goes back one step in [activity], as its back button does; signed out, it opens the login
     * instead, which the signed-out callers (the account button, the history's log in) ask for.
     */
    fun navigateBack(activity: FragmentActivity) =
        if (userRepository.isLoggedIn()) activity.onBackPressedDispatcher.onBackPressed() else startLoginActivity(activity)

    /** Opens the ticket scanner (ftncz://scanner) for a result through [launcher]. */
    fun startScannerForResult(launcher: ActivityResultLauncher<Intent>) {
        // The Context comes from Koin through get() rather than from a caller; when no intent
        // resolves, nothing is launched.
        resolveIntent(get(), scannerUri, null)?.let { launcher.launch(it) }
    }

    /**
     * Optionally wipes the app's data, then starts the launcher activity in a fresh task and ends
     * the process. The start must come before the exit, or nothing would be relaunched.
     */
    fun restartApp(context: Context, clearData: Boolean = false) {
        if (clearData) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Clearing user data removes this package's stored files, databases and preferences
            // before the relaunch.
            am.clearApplicationUserData()
        }
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        val componentName = intent?.component
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        context.startActivity(mainIntent)
        // Terminates the runtime at once, so no code after a restartApp call runs.
        Runtime.getRuntime().exit(0)
    }
}
