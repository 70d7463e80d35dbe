/*
 * Routes the navigation and callback requests of many feature modules to concrete screens on one
 * host activity. Most methods do one of three things: open a fragment on the topmost
 * NavigationFragment found by getTopNavigationFragment, start a URI, web view or intent through
 * the Navigation helper, or call a method on the host when it is a NavigationActivity or
 * MultiNavigationActivity. Nothing happens while hostActivity is null or is the wrong type. Two
 * flags decide the ticket-detail paths: combinedJalvedorEnabled is fixed when the object is built,
 * while jalvedorInfoProvider is queried on each call, so the two branches can disagree.
 */
package cz.pelvalin.fortuna.utils.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.yellowmessenger.ymchat.YMChat

import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.MarathonContainerFragment
import cz.pelvalin.fortuna.fragments.TermsAndConditionsFragment
import cz.pelvalin.fortuna.fragments.account.TicketDetailBaseFragment
import cz.pelvalin.fortuna.fragments.contacts.ContactFormFragment
import cz.pelvalin.fortuna.fragments.home.SearchFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailContainerFragment
import cz.pelvalin.fortuna.fragments.live.LiveOverviewContainerFragment
import cz.pelvalin.fortuna.fragments.prematch.CompetitionDetailContainerFragment
import cz.pelvalin.fortuna.fragments.prematch.PrematchDetailFragment
import cz.pelvalin.fortuna.fragments.prematch.PrematchLeaguesContainerFragment
import cz.pelvalin.fortuna.fragments.ticket.QuickBetFragment
import cz.pelvalin.fortuna.fragments.ticket.combined.BHDetailFragment
import cz.pelvalin.fortuna.fragments.ticket.combined.BHDetailPagerFragment
import cz.pelvalin.fortuna.fragments.evlaFen.EvlaFenOverviewFragment
import cz.pelvalin.fortuna.fragments.evlaFen.EvlaFenUserProfileFragment
import cz.pelvalin.fortuna.fragments.webview.BetBuilderFragment
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.utils.startIntent
import cz.pelvalin.fortuna.utils.startUrl
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.tutorial.TutorialManager

import fortuna.core.jalvedor.model.jalvedor.JalvedorTemplateData
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.jalvedorHistory.model.FilterType
import fortuna.core.brand.model.Brand
import fortuna.core.ticket.data.TicketKind
import fortuna.core.utils.BHDetailsOrigins
import fortuna.feature.jalvedorHistory.ui.overview.BHOverviewFilterActivity
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity

import androidx.activity.result.ActivityResultLauncher
import app.banner.ActionClickListener
import melnotro.jalvedor.JalvedorNavigator
import melnotro.prematchui.JalvedorActions
import melnotro.scoreboard.callbacks.JalvedorEventHandler
import melnotro.scoreboard.callbacks.LoadCallback
import melnotro.scoreboard.callbacks.Refreshable
import melnotro.scoreboard.callbacks.StateChecker
import melnotro.betslipflag.CombinedJalvedorConfig
import melnotro.chat.ChatListener
import melnotro.filter.FilterId
import melnotro.jalvedor4.JalvedorHistoryNavigator
import melnotro.home.HomeNavigator
import melnotro.home.LiveNavigator
import melnotro.host.FragmentHost
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import melnotro.links.SupportLinks
import melnotro.modules.AccountNavigator
import melnotro.modules.ArenaNavigator
import melnotro.modules.MarathonNavigator
import melnotro.modules.SportsNavigator
import melnotro.navigation.NavigationController
import melnotro.notifications.NotificationCallback
import melnotro.notifications.NotificationHubAction
import melnotro.callbacks.ResultCallback
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import app.ticket.contract.TicketMessageCallback
import melnotro.tickets.TicketNavigator
import melnotro.search.model.TopBettor
import app.session.AnalyticsTracker
import melnotro.vegas.VegasConfigurationLoader
import melnotro.vegas.VegasNavigator
import melnotro.dialog.DialogHandler
import melnotro.jalvedor.JalvedorNavigationController
import melnotro.settingsdomain.ContactAndHelpController
import melnotro.settingsdomain.DebugMenuController
import melnotro.live.LiveNavigation
import melnotro.login.LoginNavigator
import melnotro.navigation.MatchNavigator

/**
 * loadVegasConfiguration is used only by openVegasApp. persistenceData supplies only the
 * dark-theme flag for the two filter activities. combinedJalvedorEnabled is tested only by
 * showJalvedorTicketDetail, showLegDetails and openDetails. jalvedorInfoProvider is read only by
 * showTipQuickBet and copyAndDisplayTicket.
 */
class ModuleNavigation(
    private val loadVegasConfiguration: VegasConfigurationLoader,
    private val persistenceData: PersistentData,
    private val combinedJalvedorEnabled: Boolean,
    private val jalvedorInfoProvider: CombinedJalvedorConfig,
) : HomeNavigator, AccountNavigator, LoadCallback, JalvedorActions,
    StateChecker, JalvedorEventHandler, LiveNavigator, VegasNavigator,
    ActionClickListener, ArenaNavigator, NavigationController, ChatListener, SportsNavigator,
    AnalyticsTracker, MarathonNavigator, JalvedorNavigator, JalvedorHistoryNavigator, TicketNavigator, ResultCallback,
    Refreshable,
    TicketMessageCallback, NotificationCallback, LoginNavigator, MatchNavigator, LiveNavigation,
    JalvedorNavigationController, DialogHandler, melnotro.navigation.Navigation, melnotro.home.NavigationController,
    ContactAndHelpController, DebugMenuController {

    /**
     * Nothing in this class assigns it; the holder of this object sets it. While it is null, every
     * method that reads it does nothing. Methods that cast it to a narrower activity type also
     * skip silently when the cast fails.
     */
    var hostActivity: FragmentActivity? = null

    /**
     * Opens the prematch detail on the topmost navigation fragment. showEventDetail forwards here
     * unchanged, and openMatch forwards here with a null description and featured group.
     */
    override fun updateOdds(matchId: String, matchDesc: String?, featuredGroup: String?) {
        getTopNavigationFragment()?.openFragment(
            PrematchDetailFragment.newInstance(
                matchId,
                matchDesc,
                featuredGroup,
            )
        )
    }

    /**
     * Takes the same quick-bet path as showMainQuickBet, but with TicketKind.LIVE.
     */
    override fun logValueEvent(
        tipId: String,
        info: String,
        coeficient: Double,
        matchInfoMap: Map<String, String?>?,
    ) {
        showTipQuickBet(
            tipId,
            info,
            coeficient,
            matchInfoMap,
            TicketKind.LIVE
        )
    }

    /**
     * A link opened here is handled exactly like a banner URL, through fromBanner's three
     * callbacks.
     */
    override fun openLink(url: String) {
        fromBanner(url)
    }

    override fun showMessage(url: String) {
        // Ticket updates are cancelled first, even when the URL then resolves to nothing.
        close()
        // Null arguments, so a fragment built from the URI gets no extra bundle.
        openUrl(url, null)
    }

    override fun showTicket(ticketKind: TicketKind) {
        // Needs only the host activity, not a navigation fragment, so this works even when
        // getTopNavigationFragment would return null.
        hostActivity?.let { Navigation.openTickets(it, ticketKind) }
    }

    /**
     * Opens the live detail by numeric event id. openLiveMatch forwards here and passes its
     * sportName as matchDesc.
     */
    override fun logError(eventId: Int, matchDesc: String?) {
        getTopNavigationFragment()?.openFragment(
            LiveDetailContainerFragment.createForMatch(eventId, matchDesc)
        )
    }

    override fun handle(filterId: FilterId?) {
        // filterId may be null and is passed through to the search screen unchanged.
        getTopNavigationFragment()?.openFragment(SearchFragment.newInstance(filterId))
    }

    /**
     * Differs from showQuickBetFragment in three ways: the host must be an AppCompatActivity, an
     * analytics event is logged, and matchInfoMap is non-null. The jalvedorInfoProvider flag is
     * not consulted here.
     */
    override fun placeTicket(
        ticketKind: TicketKind,
        tipId: String,
        info: String,
        coeficient: Double,
        matchInfoMap: Map<String, String?>,
    ) {
        (hostActivity as? AppCompatActivity)?.run {
            // The "QuickBet" tag keeps a second quick bet from stacking on top of one already
            // shown.
            val oldFragment = supportFragmentManager.findFragmentByTag("QuickBet")
            // Logged before the duplicate check, so it is recorded even when no new fragment is
            // added.
            Analytics.logEvent("ticket_quickBet")
            if (oldFragment == null) {
                // add(fragment, tag) attaches the fragment by tag only, not into a view container.
                supportFragmentManager.beginTransaction()
                    .add(QuickBetFragment.newInstance(ticketKind, tipId, info, coeficient, matchInfoMap),
                        "QuickBet")
                    .commit()

            }
        }
    }

    /**
     * origin reaches only the hash-based screen and copy reaches only the id-based one. For
     * example, with the flag on and hash "ab12" a BHDetailFragment opens with source SB. With hash
     * " " the anonymous MAIN detail opens for id.
     */
    override fun showJalvedorTicketDetail(
        id: String,
        hashedNumber: String,
        copy: Boolean,
        origin: BHDetailsOrigins,
    ) {
        // A blank hash always falls back to the older detail screen, which is opened by id even
        // when the combined jalvedor is on.
        if (combinedJalvedorEnabled && !hashedNumber.isBlank()) {
            getTopNavigationFragment()?.openFragment(
                BHDetailFragment.newInstance(
                    hashedNumber,
                    JalvedorDetailSourceDto.SB,
                    origin,
                )
            )
        } else {
            getTopNavigationFragment()?.openFragment(
                TicketDetailBaseFragment.newInstanceAnonymous(
                    TicketKind.MAIN,
                    id,
                    copy,
                    null
                )
            )
        }
    }

    override fun showFragment(fragment: Fragment, url: String) {
        // The host activity is not used. The web view is started from the fragment passed in, with
        // its arguments built from url.
        Navigation.startWebViewForResult(fragment,
            WebViewFragment.buildUrlArgs(url, 2),
            667)
    }

    /**
     * Returns true only when a top navigation fragment exists and reports that it can go back. A
     * missing host or missing fragment gives false.
     */
    override fun isReady(): Boolean {
        return getTopNavigationFragment()?.canGoBack() == true
    }

    override fun setRowLimit(limit: Int, matchName: String) {
        hostActivity?.let {
            // The BetBuilderFragment is created only to build its arguments bundle. That bundle
            // travels with betBuilderUri, and the fragment instance itself is discarded.
            Navigation.startUri(
                it,
                Navigation.betBuilderUri,
                BetBuilderFragment.newInstance(limit, matchName).arguments
            )
        }
    }

    /**
     * Always opens a web view. The two-argument openUrl instead resolves the URI to a fragment,
     * another app or a started URI.
     */
    override fun openUrl(url: String) {
        hostActivity?.let {
            Navigation.openWebView(it, WebViewFragment.buildUrlArgs(url))
        }
    }

    override fun showLegDetails(
        ticketList: MutableList<String>,
        ticketTypes: MutableList<String>,
        position: Int,
        ticketSource: JalvedorDetailSourceDto,
    ) {
        // With the flag on, the pager receives the whole list and starts at position. For example,
        // with ticketList [a, b, c] and position 1 the pager opens on b, and the other branch
        // opens the detail for "b" alone.
        if (combinedJalvedorEnabled) {
            getTopNavigationFragment()?.openFragment(
                BHDetailPagerFragment.newInstance(
                    ticketList,
                    ticketTypes,
                    position,
                    ticketSource
                )
            )
        } else {
            // Without the combined jalvedor only the ticket at position is shown, and ticketTypes
            // and ticketSource are ignored. position must be a valid index into ticketList.
            getTopNavigationFragment()?.openFragment(
                TicketDetailBaseFragment.newInstance(
                    TicketKind.MAIN,
                    ticketList[position],
                    null,
                )
            )
        }
    }

    override fun showEvlaFenProfile(topBettor: TopBettor, origin: EvlaFenOrigin?) {
        // origin may be null and is handed to the profile screen unchanged.
        getTopNavigationFragment()?.openFragment(
            EvlaFenUserProfileFragment.createForTopBettor(
                topBettor,
                origin
            )
        )
    }

    /**
     * Switches to the homepage tab. Only a MultiNavigationActivity host has bottom items, so other
     * hosts ignore the call.
     */
    override fun reload() {
        (hostActivity as? MultiNavigationActivity)?.setSelectedBottomItem(R.id.homepage)
    }

    override fun onYmChatEvent(ymChat: YMChat) {
        hostActivity?.let {
            // The chat bot is started with the host activity as its context, so it does not start
            // while the host is unset.
            ymChat.startChatbot(it)
        }
    }

    override fun showEventDetail(eventId: String, matchDesc: String?, featuredGroup: String?) {
        updateOdds(eventId, matchDesc, featuredGroup)
    }

    override fun showEvlaFenResults() {
        // Opens under the "evlafen" tag. showEvlaFenAll instead opens the default-constructed
        // overview without a tag and logs analytics first.
        getTopNavigationFragment()?.openTaggedFragment(
            EvlaFenOverviewFragment.newInstance(0),
            "evlafen",
        )
    }

    override fun showFilters() {
        // A fixed deep link, parsed on every call.
        val filterUrl: Uri = Uri.parse("ftncz://myaccount/statusCheck")
        hostActivity?.let {
            // Navigation.resolveIntent turns the deep link into an intent, which the startIntent
            // extension on the activity then starts.
            val intent = Navigation.resolveIntent(it, filterUrl, null)

            it.startIntent(intent)
        }
    }

    override fun updateStake(
        sportId: String,
        sportName: String,
        competitionId: Int,
        featuredGroup: String?,
    ) {
        // Opens the league list for one sport, with competitionId and featuredGroup passed
        // through.
        getTopNavigationFragment()?.openFragment(
            PrematchLeaguesContainerFragment.newInstance(sportId,
                sportName,
                competitionId,
                featuredGroup)
        )
    }

    /**
     * Forwards with a null match description.
     */
    override fun openLiveEventDetail(eventId: String, sportId: String?) = removeSelection(eventId, null)

    override fun removeSelection(eventId: String, matchDesc: String?) {
        // Uses the string event id and createForEventId, while logError uses a numeric id and
        // createForMatch.
        getTopNavigationFragment()?.openFragment(
            LiveDetailContainerFragment.createForEventId(eventId, matchDesc)
        )
    }

    override fun onUriOpened(url: Uri) {
        hostActivity?.let {
            // The Uri is turned back into a string so it can go through buildUrlArgs like other
            // URLs.
            Navigation.openWebView(it, WebViewFragment.buildUrlArgs(url.toString(), 1))
        }
    }

    /**
     * Only a NavigationActivity host can show the overask; other hosts ignore it.
     */
    override fun showOverask(overaskData: OveraskData) {
        (hostActivity as? NavigationActivity)?.sendOverask(overaskData)
    }

    override fun showMainQuickBet(
        tipId: String,
        info: String,
        coeficient: Double,
        matchInfoMap: Map<String, String?>?,
    ) {
        // The same path as logValueEvent, except that the quick bet is of kind MAIN.
        showTipQuickBet(
            tipId,
            info,
            coeficient,
            matchInfoMap,
            TicketKind.MAIN
        )
    }

    /**
     * Steps: parse the URL, hand Vegas-scheme links to openVegasApp, else try to build a fragment
     * from the URI, else start the URI directly. arguments only reach createFragmentFromUri; the
     * startUri fallback is called without them.
     */
    override fun openUrl(url: String, arguments: Bundle?) {
        val uri = Uri.parse(url)
        if (uri != null) {
            // Links with the Vegas scheme are handed over to the separate Vegas app
            if (uri.scheme == "ftnvegascz") {
                openVegasApp(uri)
            } else {
                // A null result means no in-app screen matches this URI, which leads to the
                // startUri branch.
                val fragment: Fragment? = Navigation.createFragmentFromUri(uri, arguments)

                if (fragment != null) {
                    // When a fragment was built but the host is not a FragmentHost, the method
                    // returns without falling back to startUri, so nothing opens.
                    val host = hostActivity as? FragmentHost ?: return
                    // The URI's host part is passed along with the fragment.
                    host.showFragment(fragment, uri.host)
                } else {
                    hostActivity?.let {
                        Navigation.startUri(it, uri)
                    }
                }
            }
        }
    }

    override fun openVegasApp(uri: Uri?) {
        // Returns early unless the host is a MultiNavigationActivity and a Vegas configuration
        // loads.
        val activity = hostActivity as? MultiNavigationActivity ?: return
        val configuration = loadVegasConfiguration.load() ?: return
        // Try the store package first, then the alternative package name
        var launchIntent: Intent? = activity.packageManager
            .getLaunchIntentForPackage(configuration.playStorePackageName ?: "")
        // The second package name is tried only when the first finds no launchable app.
        if (launchIntent == null) {
            launchIntent = activity.packageManager
                .getLaunchIntentForPackage(configuration.packageName ?: "")
        }
        if (launchIntent != null && uri != null) {
            // The link is attached only when an app was found and a URI was given. With a null uri
            // the app starts without data.
            launchIntent.data = uri
        }
        // Called even when neither lookup found an app, so launchIntent can be null here; that
        // case is left to startVegasIntent.
        activity.startVegasIntent(launchIntent)
    }

    override fun onResult(registrationUrl: String, deeplink: String) {
        val deepLinkUri = Uri.parse(deeplink)

        if (Navigation.isKycRegistrationEnabled && deepLinkUri.host == "browser") {
            val url = Uri.parse(SupportLinks.resolveUrl(registrationUrl))
            hostActivity?.let { Navigation.startUri(it, url) }

        } else {
            hostActivity?.let {
                val intent = Navigation.resolveIntent(it, deepLinkUri, null)

                it.startIntent(intent)
            }
        }
    }

    /**
     * Opens the combined ticket on a NavigationActivity host; other hosts ignore the call.
     */
    override fun clearJalvedor() {
        (hostActivity as? NavigationActivity)?.openCombinedTicket()
    }

    override fun openJalvedor(key: String, callFrom: String?) {
        // key and callFrom are passed straight to the contact form.
        getTopNavigationFragment()?.openFragment(ContactFormFragment.newInstance(key, callFrom))
    }

    override fun dispatchEvent(launcher: ActivityResultLauncher<Intent>) {
        // Needs no host activity; the caller's launcher is handed to Navigation.launchLogin.
        Navigation.launchLogin(launcher)
    }

    override fun applyFilter(filterType: FilterType) {
        hostActivity?.let {
            // The dark-theme setting is read at call time and passed to the filter activity along
            // with the filter type.
            val intent = BHOverviewFilterActivity.createIntent(filterType,
                persistenceData.isDarkThemeEnabled(),
                it)
            it.startActivity(intent)
        }
    }

    override fun showNotificationHub() {
        (hostActivity as? NavigationActivity)?.apply {
            // The action's lambda calls cancelTicketUpdates on this same activity, because apply
            // makes it the receiver.
            openTicketType(NotificationHubAction {
                cancelTicketUpdates()
            })
        }
    }

    override fun showMarathon() {
        getTopNavigationFragment()?.openFragment(MarathonContainerFragment.create())
    }

    override fun startEvlaFenFilter(mode: EvlaFenFilterActivity.Companion.Mode) {
        hostActivity?.let {
            // Built the same way as applyFilter's intent: mode, the current dark-theme flag and
            // the host as context.
            val intent =
                EvlaFenFilterActivity.createIntent(mode,
                    persistenceData.isDarkThemeEnabled(),
                    it)
            it.startActivity(intent)
        }
    }

    /**
     * Only a NavigationActivity host receives the template.
     */
    override fun showTemplate(jalvedorTemplateData: JalvedorTemplateData) {
        (hostActivity as? NavigationActivity)?.sendJalvedorTemplate(jalvedorTemplateData)
    }

    override fun openTicketScanner() {
        hostActivity?.let {
            // Null arguments; the scanner URI is started with no extra bundle.
            Navigation.startUri(it, Navigation.scannerUri, null)
        }
    }

    override fun onShow() {
        hostActivity?.let {
            // Builds the account URI from "myaccount" on each call and uses the two-argument
            // startUri.
            Navigation.startUri(it, Navigation.buildUri("myaccount"))
        }
    }

    override fun fromBanner(urlString: String) {
        hostActivity?.let {
            // bannerUriCheck decides which callback runs: open a fragment on the top navigation
            // fragment, select a bottom item on a MultiNavigationActivity, or open urlString
            // externally. The callbacks read hostActivity again when they run instead of using the
            // captured activity.
            Navigation.bannerUriCheck(
                it,
                Uri.parse(urlString),
                { fragment -> getTopNavigationFragment()?.openFragment(fragment) },
                { itemId ->
                    (hostActivity as? MultiNavigationActivity)?.setSelectedBottomItem(itemId)
                },
                { openExternalUrl(urlString) },
            )
        }
    }

    override fun getCurrentFragment(): Fragment? {
        // Null when there is no top navigation fragment, or when that fragment reports none.
        return getTopNavigationFragment()?.getCurrentFragment()
    }

    override fun openBrandDetails(username: String, brand: Brand) {
        // Opens the profile by username and brand; showEvlaFenProfile opens it from a TopBettor
        // instead.
        getTopNavigationFragment()?.openFragment(
            EvlaFenUserProfileFragment.createForUsername(
                username,
                brand
            )
        )
    }

    override fun addSelection(
        sportId: String,
        sportType: String?,
        competitionId: String,
        eventName: String?,
        featuredGroup: String?,
        tipOrigin: Int?,
        preSelectedFilterId: FilterId,
    ) {
        // Only sportId, sportType, competitionId and preSelectedFilterId go to the competition
        // screen.
        getTopNavigationFragment()?.openFragment(
            CompetitionDetailContainerFragment.newInstance(
                sportId,
                sportType,
                competitionId,
                preSelectedFilterId
            )
        )
    }

    override fun openExternalUrl(urlString: String) {
        // Delegates to the startUrl extension; nothing opens while there is no host.
        hostActivity?.startUrl(urlString)
    }

    override fun openResponsibleGameExternal() {
        // getResponsibleGameUrl gives null when the configuration or its key is missing, or when
        // the value is not a valid http or https URL. For example, "not a url" parses to null and
        // nothing opens.
        val uri = getResponsibleGameUrl()?.let { Uri.parse(it.toString()) }
        if (uri != null) {
            hostActivity?.let {
                // Opens the URI outside the app, unlike openResponsibleGaming, which starts an
                // in-app URI.
                Navigation.openExternalUri(it, uri)
            }
        }
    }

    override fun showLiveOverview(sportId: String) {
        // openSport forwards here.
        getTopNavigationFragment()?.openFragment(
            LiveOverviewContainerFragment.newInstance(
                sportId
            )
        )
    }

    override fun openWebViewForUrlKey(uri: String) {
        hostActivity?.let {
            // The argument is passed to buildUrlKeyArgs, not buildUrlArgs, the same way
            // openCareers passes "careers".
            Navigation.openWebView(
                it,
                WebViewFragment.buildUrlKeyArgs(uri)
            )
        }
    }

    override fun showEvlaFenAll() {
        // Logged before the top fragment is looked up, so the event is recorded even when nothing
        // opens.
        Analytics.logEvlaFenOpen(EvlaFenOrigin.SEE_ALL)
        getTopNavigationFragment()?.openFragment(EvlaFenOverviewFragment())
    }

    override fun requestBiometricLogin() {
        hostActivity?.let {
            // The three-argument login start, with a flag and a request string. openLogin uses the
            // one-argument form.
            Navigation.startLoginActivity(it, true, "biometrics.login.request")
        }
    }

    override fun openBetDetails(id: String, hashedNumber: String, origin: BHDetailsOrigins) {
        // Always uses source SB; openDetails lets the caller choose the source.
        openDetails(id, hashedNumber, origin, JalvedorDetailSourceDto.SB)
    }

    override fun openDetails(
        id: String,
        hashedNumber: String,
        origin: BHDetailsOrigins,
        source: JalvedorDetailSourceDto,
    ) {
        // Unlike showJalvedorTicketDetail there is no fallback here, so nothing opens when the
        // combined jalvedor is off or the hash is blank.
        if (combinedJalvedorEnabled && !hashedNumber.isBlank()) {
            getTopNavigationFragment()?.openFragment(
                BHDetailFragment.newInstance(
                    hashedNumber,
                    source,
                    origin,
                )
            )
        }
    }

    override fun openSportsSection() {
        hostActivity?.let {
            // Starts ticketPickerUri with no arguments.
            Navigation.startUri(it, Navigation.ticketPickerUri, null)
        }
    }

    override fun openAbout() {
        hostActivity?.let {
            // Starts aboutUri with no arguments.
            Navigation.startUri(it, Navigation.aboutUri, null)

        }
    }

    override fun onSubmit() {
        hostActivity?.let {
            // Starts branchesUri. openShops forwards here as well.
            Navigation.startUri(it, Navigation.branchesUri, null)
        }
    }

    override fun openNotifications() {
        hostActivity?.let {
            // Starts notificationsUri with no arguments.
            Navigation.startUri(it, Navigation.notificationsUri, null)

        }
    }

    override fun openHelp() {
        hostActivity?.let {
            // Starts helpUri with no arguments.
            Navigation.startUri(it, Navigation.helpUri, null)
        }
    }

    /**
     * Has the same effect as showTickets. copyAndDisplayTicket also passes this as its callback.
     */
    override fun onReset() {
        (hostActivity as? NavigationActivity)?.popupTicketsIfDataAvailable()
    }

    /**
     * showMessage calls this before opening its URL.
     */
    override fun close() {
        (hostActivity as? NavigationActivity)?.cancelTicketUpdates()
    }

    override fun dismiss() {
    }

    override fun showTickets() {
        (hostActivity as? NavigationActivity)?.popupTicketsIfDataAvailable()
    }

    override fun showError(jalvedorId: String) {
        // The dialog is shown through the parent fragment manager of the topmost navigation
        // fragment. Without that fragment, no dialog appears.
        val parentFragment: Fragment? = getTopNavigationFragment()
        val fragmentManager = parentFragment?.parentFragmentManager
        if (fragmentManager != null) {
            val dialog = TermsAndConditionsFragment.newInstance(jalvedorId)
            dialog.show(fragmentManager, dialog.tag)
        }
    }

    /**
     * Uses the same "evlafen" tag as showEvlaFenResults; only the argument passed to
     * newInstance differs.
     */
    override fun showEvlaFenOverview() {
        getTopNavigationFragment()?.openTaggedFragment(
            EvlaFenOverviewFragment.newInstance(2),
            "evlafen",
        )
    }

    override fun onBack() {
        hostActivity?.let {
            // Back navigation is delegated for the whole host activity, not for a single
            // navigation fragment.
            Navigation.navigateBack(it)
        }
    }

    /**
     * Dismissal triggers the combined-jalvedor walkthrough.
     */
    override fun onDismiss() {
        hostActivity?.let {
            // A new TutorialManager is created on each call with the host as its context.
            TutorialManager(it).showCbWalkthrough()
        }
    }

    /** The shops row of contact and help opens the branch offices, as the jalvedor's submit does. */
    override fun openShops() = onSubmit()

    override fun openContactUs() {
        // Starts contactUsUri with no arguments.
        hostActivity?.let { Navigation.startUri(it, Navigation.contactUsUri, null) }
    }

    override fun openResponsibleGaming() {
        // Starts responsibleGamingUri inside the app. openResponsibleGameExternal opens a
        // configured URL outside it.
        hostActivity?.let { Navigation.startUri(it, Navigation.responsibleGamingUri, null) }
    }

    override fun openCareers() {
        // The "careers" key is passed as a URL key, the same way openWebViewForUrlKey passes its
        // argument.
        hostActivity?.let {
            Navigation.openWebView(
                it,
                WebViewFragment.buildUrlKeyArgs("careers")
            )
        }
    }

    override fun openRemoteConfigOverwrite() {
        hostActivity?.let {
            // Starts remoteConfigOverwriteUri with no arguments.
            Navigation.startUri(it, Navigation.remoteConfigOverwriteUri, null)

        }
    }

    override fun openTranslationsScreen() {
        hostActivity?.let {
            // Starts missingTranslationsUri with no arguments.
            Navigation.startUri(it, Navigation.missingTranslationsUri, null)

        }
    }

    override fun onRefresh() {
        hostActivity?.let {
            // Unlike showEvlaFenAll, this event is logged inside the host check, so it is skipped
            // when there is no host.
            Analytics.logEvent("account_interaction_responsible_gaming")
            Navigation.openWebView(
                it,
                WebViewFragment.buildUrlKeyArgs("5")
            )
        }
    }

    /**
     * Example: kind LIVE with the provider flag off adds a LIVE QuickBetFragment. With the flag
     * on, the combined ticket screen opens whatever kind was passed.
     */
    fun showTipQuickBet(
        tipId: String,
        info: String,
        coeficient: Double,
        matchInfoMap: Map<String, String?>?,
        kind: TicketKind,
    ) {
        // The combined flag is read from jalvedorInfoProvider on every call, not from the
        // constructor flag, so this branch can differ from the ones that test
        // combinedJalvedorEnabled.
        val isCombinedEnable = jalvedorInfoProvider.isCombinedJalvedorEnabled()

        if (isCombinedEnable) {
            (hostActivity as? Context)?.let {
                Navigation.openTickets(it, TicketKind.COMBINED)
            }

        } else {
            showQuickBetFragment(
                kind,
                tipId,
                info,
                coeficient,
                matchInfoMap
            )
        }
    }

    /**
     * Uses the same "QuickBet" duplicate check as placeTicket, but logs no analytics and accepts a
     * null matchInfoMap. It runs on any FragmentActivity host.
     */
    fun showQuickBetFragment(
        kind: TicketKind,
        ticketId: String,
        type: String,
        odd: Double,
        matchInfoMap: Map<String, String?>?,
    ) {
        hostActivity?.run {
            val oldFragment = supportFragmentManager.findFragmentByTag("QuickBet")

            if (oldFragment == null) {
                supportFragmentManager.beginTransaction()
                    .add(QuickBetFragment.newInstance(kind, ticketId, type, odd, matchInfoMap),
                        "QuickBet")
                    .commit()
            }
        }
    }

    /**
     * Every method that opens a fragment goes through this lookup, so those methods all do nothing
     * when it returns null.
     */
    fun getTopNavigationFragment(): NavigationFragment? {
        // The topmost NavigationFragment is the last in the manager's list. Null comes back when
        // there is no host activity or no NavigationFragment is attached.
        return hostActivity?.supportFragmentManager?.fragments?.filterIsInstance<NavigationFragment>()
            ?.lastOrNull()
    }

    override fun copyAndDisplayTicket(ticketId: String, ticketHash: String) {
        val activity = hostActivity as? NavigationActivity
        // With the combined jalvedor the ticket is copied by its hash, otherwise by its plain id.
        val id = if (jalvedorInfoProvider.isCombinedJalvedorEnabled()) ticketHash else ticketId
        // onReset is passed as the callback, so running it shows the tickets popup when data is
        // available. Whether and when it runs is decided by sendTicketReuse.
        activity?.sendTicketReuse(id) { onReset() }
    }

    fun getResponsibleGameUrl(): HttpUrl? {
        // Looks up the "responsibleGameExternal" key on the current configuration and returns null
        // when either is missing.
        val externalUrl = ConfigurationManager.configuration
            ?.getExternalUrl("responsibleGameExternal") ?: return null
        return externalUrl.toHttpUrlOrNull()
    }

    override fun openLogin() {
        // The one-argument login start, with no biometric flag.
        hostActivity?.let { Navigation.startLoginActivity(it) }
    }

    /** The home page's "see all" of live events: the live overview of that sport. */
    override fun openSport(sportId: String) = showLiveOverview(sportId)

    /**
     * sportName is passed on as the live detail's match description.
     */
    override fun openLiveMatch(eventId: Int, sportName: String?) = logError(eventId, sportName)

    /** The prematch detail opens on the match alone; the sport and market are not preselected. */
    override fun openMatch(matchId: String, sportId: String?, marketId: String?) = updateOdds(matchId, null, null)

    /**
     * Returns a new instance on each call without opening it. It uses the same argument as
     * showEvlaFenResults.
     */
    override fun createArenaFragment(): Fragment = EvlaFenOverviewFragment.newInstance(0)
}
