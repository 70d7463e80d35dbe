package fortuna.core.config.data

import fortuna.core.ticket.data.TicketKind

/**
 * Every field is optional, so each getter below returns null (or 0) both when its section is
 * absent and when the key inside it is missing; callers cannot tell the two apart. The three
 * responsibleGaming flags default to false rather than null, yet their type still admits null.
 */
data class Configuration(val helpDesk: HelpDeskConfiguration? = null,
                         val ticket: TicketConfiguration? = null,
                         val account: AccountConfiguration? = null,
                         val endpoints: Map<String, String>? = null,
                         val bloomreach: BloomreachConfig? = null,
                         val wsTopics: Map<String, String>? = null,
                         val wsSubscriptions: Map<String, String>? = null,
                         val webViews: Map<String, String>? = null,
                         val urls: Map<String, String>? = null,
                         val streams: Map<String, String>? = null,
                         val packages: Map<String, String>? = null,
                         val lastSupportedAndroidApiVersion: Int? = null,
                         val site: String? = null,
                         val liveLocale: String? = null,
                         val snackBarDuration: Int? = null,
                         val sportResources: Map<String, SportResource>? = null,
                         val eSportResources: Map<String, SportResource>? = null,
                         val webWhiteList: List<String>? = null,
                         val webViewJavaScript: String? = null,
                         val tutorial: TutorialConfiguration? = null,
                         val contactFormSubjects: Array<ContactFormSubject>? = null,
                         val responsibleGamingBanner: Boolean? = false,
                         val responsibleGamingAfterLogin: Boolean? = false,
                         val responsibleGamingSkipWaitForRendered: Boolean? = false,
                         val streamAlertText: String? = null,
                         val vegas: VegasConfiguration? = null,
                         val kycBanners: List<KycBannerConfig>? = null,
                         val authorizedLocations: List<String>? = null,
                         val playStoreAuthorizedLocations: List<String>? = null,
                         val selfRestrictedLocations: List<String>? = null,
                         val evlaFenConfiguration: EvlaFenConfigurationDto? = null,
                         val cmsEvlaFen: CmsEvlaFenConfigurationDto? = null,
                         val cmsBetting: CmsBettingConfigurationDto? = null,
                         val cmsJalvedorHistoryList: CmsBHOverviewFilterConfDto? = null,
                         val cmsFeatureWalkthroughConfiguration: CmsFeatureWalkthroughConfDto? = null,
                         val appStructure: AppStructure? = null,
                         val notifications: Map<String, String>? = null,
                         val appRatingConfiguration: AppRatingConfiguration? = null,
                         val chat: ChatConfiguration? = null,
                         val currencyRateValues: Map<String, Double>? = null,
                         val supportedCurrencies: List<String>? = null,
                         val maxHomepageFavouriteMatches: Int? = null,
                         val bbApiKey: String? = null,
                         val heroBannerAutoScrollDurationMs: Int? = null,
                         val liveTimeFilters: List<TimeFilterItem>? = null) {
    /**
     * Get actualize period in milliseconds for Jalvedor, Live Jalvedor and Combined Jalvedor
     */
    fun getTicketActualizePeriod(kind: TicketKind): Int {
        // There is no else branch, so a new TicketKind value must be handled here before this
        // compiles. A missing ticket section or missing period gives 0 instead of null.
        return when (kind) {
            TicketKind.MAIN -> ticket?.mainActualizePeriodMs ?: 0
            TicketKind.LIVE -> ticket?.liveActualizePeriodMs ?: 0
            TicketKind.COMBINED -> ticket?.combinedJalvedorActualizePeriodMs ?: 0
            // EGAMES always gets 0 and never reads the ticket configuration.
            TicketKind.EGAMES -> 0
        }
    }

    // getter related to tickets - START

    /**
     * Get a list of available ticket kinds according to configuration
     * @return array of ticket kinds
     */
    fun getAvailableTicketKinds(): Array<String>? {
        // Null both when the ticket section is absent and when it has no kinds.
        return ticket?.kinds
    }

    /**
     * Get principal double values on a quick bet form - eg: 10.0,20.0...
     * @return list of principal values
     */
    fun getQuickBetButtons(): Array<Double>? {
        return ticket?.quickBetButtons
    }

    /**
     * Get countdown for restricted ticket confirmation
     */
    fun getRestrictedTicketCountdown(): Int? {
        return ticket?.restrictedCountdown
    }

    /**
     * Get seekbar values
     * @return double array of seekbar values
     */
    fun getTicketSeekbarValues(): Array<Double>? {
        return ticket?.seekbarValues
    }

    // getters related to tickets - END

    // getters related to help desks - START

    /**
     * Get help desk email
     * @return String of help desk email
     */
    fun getHelpDeskEmail(): String? {
        return helpDesk?.email
    }

    /**
     * Get help desk email copy
     * @return String of help desk email copy
     */
    fun getHelpDeskEmailCopy(): String? {
        return helpDesk?.emailCopy
    }

    /**
     * Get help desk opening hours
     * @return String of help desk opening hours
     */
    fun getHelpDeskOpeningHours(): String? {
        return helpDesk?.hours
    }

    /**
     * Get help desk phone number
     * @return String of help desk phone number
     */
    fun getHelpDeskPhone(): String? {
        return helpDesk?.phone
    }

    // getters related to help desks - END

    // getters related to websockets - START

    /**
     * Get websocket subscription
     * @param subscription Name of the subscription
     * @return Subscription assigned to key (String if exists)
     */
    fun getSubscription(subscription: String): String? {
        // Keys are the SUBSCRIPTION_* constants below.
        return wsSubscriptions?.get(subscription)
    }

    /**
     * Get topic path
     * @param topic Name of the topic
     * @return Topic assigned to key (String if exists)
     */
    fun getTopicPath(topic: String): String? {
        // Keys are the WS_TOPIC_* constants below.
        return wsTopics?.get(topic)
    }

    /**
     * Get topic path based on string keys
     * @param topic String of the topic
     * @param parameter String appended to the topic
     * @return Topic joined with parameter if the topic exists else null
     */
    fun getTopicPath(topic: String, parameter: String): String? {
        return if (wsTopics?.get(topic) != null)
            wsTopics[topic] + "." + parameter else null
    }

    /**
     * Get prefix for topic built from sport name in specified locale
     * @param sportName String of the sport name in specified locale
     * @return Value in topic if exists else null
     */
    fun getNotificationSubscriptionPrefix(sportName: String?): String? {
        return notifications?.get(sportName)
    }

    // getters related to websockets - END

    // getters related to endpoints - START

    /**
     * Get URL assigned to endpoint
     * @param endpoint Name of the endpoint
     * @return URL assigned to key (String if exists)
     */
    fun getEndpointUrl(endpoint: String): String? {
        // Keys are the ENDPOINT_* constants below.
        return endpoints?.get(endpoint)
    }

    // getters related to endpoints - END

    // getters related to external urls - START

    /**
     * Get URL assigned to key
     * @param source Name of the needed url
     * @return URL assigned to key (String if exists)
     */
    fun getExternalUrl(source: String): String? {
        // Keys are the URL_* constants below.
        return urls?.get(source)
    }

    // getters related to external urls - END

    // getters related to list of streams - START

    /**
     * Get URL assigned to key
     * @param name Name of the needed stream url
     * @return URL assigned to key (String if exists)
     */
    fun getStreamUrl(name: String): String? {
        // Keys are the STREAM_URL_* constants below.
        return streams?.get(name)
    }

    // getters related to list of streams - END

    // getters related to applications - START

    /**
     * Get Application package
     * @param name Name of the application
     * @return Package assigned to key
     */
    fun getApplicationPackage(name: String): String? {
        // Keys are the PACKAGE_* constants below.
        return packages?.get(name)
    }

    // getters related to applications - END

    // Compares only a subset of the properties; the array is compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Configuration

        // Fields left out here and in hashCode: bloomreach, vegas, kycBanners, the three location
        // lists, evlaFenConfiguration, the cms* DTOs, notifications, appRatingConfiguration,
        // chat, heroBannerAutoScrollDurationMs and liveTimeFilters. Two configurations differing
        // only in these compare equal.
        if (helpDesk != other.helpDesk) return false
        if (ticket != other.ticket) return false
        if (account != other.account) return false
        if (endpoints != other.endpoints) return false
        if (wsTopics != other.wsTopics) return false
        if (wsSubscriptions != other.wsSubscriptions) return false
        if (webViews != other.webViews) return false
        if (urls != other.urls) return false
        if (streams != other.streams) return false
        if (packages != other.packages) return false
        if (lastSupportedAndroidApiVersion != other.lastSupportedAndroidApiVersion) return false
        if (streamAlertText != other.streamAlertText) return false
        if (site != other.site) return false
        if (liveLocale != other.liveLocale) return false
        if (snackBarDuration != other.snackBarDuration) return false
        if (sportResources != other.sportResources) return false
        if (eSportResources != other.eSportResources) return false
        if (webWhiteList != other.webWhiteList) return false
        if (webViewJavaScript != other.webViewJavaScript) return false
        if (tutorial != other.tutorial) return false
        // A plain != on arrays compares references, so contactFormSubjects is compared element by
        // element instead. Both null counts as equal; exactly one null does not.
        if (contactFormSubjects != null) {
            if (other.contactFormSubjects == null) return false
            if (!contactFormSubjects.contentEquals(other.contactFormSubjects)) return false
        } else if (other.contactFormSubjects != null) return false
        if (responsibleGamingBanner != other.responsibleGamingBanner) return false
        if (responsibleGamingAfterLogin != other.responsibleGamingAfterLogin) return false
        if (responsibleGamingSkipWaitForRendered != other.responsibleGamingSkipWaitForRendered) return false
        if (appStructure != other.appStructure) return false
        if (currencyRateValues != other.currencyRateValues) return false
        if (supportedCurrencies != other.supportedCurrencies) return false
        if (maxHomepageFavouriteMatches != other.maxHomepageFavouriteMatches) return false
        if (bbApiKey != other.bbApiKey) return false

        return true
    }

    // Must hash exactly the fields compared in equals, so that equal configurations get equal
    // hashes. A field added to or removed from one method needs the same change in the other.
    override fun hashCode(): Int {
        // Each absent field contributes 0, and the running value is multiplied by 31 before each
        // next field, so field order affects the result.
        var result = helpDesk?.hashCode() ?: 0
        result = 31 * result + (ticket?.hashCode() ?: 0)
        result = 31 * result + (account?.hashCode() ?: 0)
        result = 31 * result + (endpoints?.hashCode() ?: 0)
        result = 31 * result + (wsTopics?.hashCode() ?: 0)
        result = 31 * result + (wsSubscriptions?.hashCode() ?: 0)
        result = 31 * result + (webViews?.hashCode() ?: 0)
        result = 31 * result + (urls?.hashCode() ?: 0)
        result = 31 * result + (streams?.hashCode() ?: 0)
        result = 31 * result + (packages?.hashCode() ?: 0)
        // Int values are added directly, since an Int's hash is its own value.
        result = 31 * result + (lastSupportedAndroidApiVersion ?: 0)
        result = 31 * result + (site?.hashCode() ?: 0)
        result = 31 * result + (liveLocale?.hashCode() ?: 0)
        result = 31 * result + (snackBarDuration ?: 0)
        result = 31 * result + (sportResources?.hashCode() ?: 0)
        result = 31 * result + (eSportResources?.hashCode() ?: 0)
        result = 31 * result + (webWhiteList?.hashCode() ?: 0)
        result = 31 * result + (webViewJavaScript?.hashCode() ?: 0)
        result = 31 * result + (tutorial?.hashCode() ?: 0)
        // Content hash, to match the contentEquals used for the same array in equals.
        result = 31 * result + (contactFormSubjects?.contentHashCode() ?: 0)
        result = 31 * result + (responsibleGamingBanner?.hashCode() ?: 0)
        result = 31 * result + (responsibleGamingAfterLogin?.hashCode() ?: 0)
        result = 31 * result + (responsibleGamingSkipWaitForRendered?.hashCode() ?: 0)
        result = 31 * result + (streamAlertText?.hashCode() ?: 0)
        result = 31 * result + (appStructure?.hashCode() ?: 0)
        result = 31 * result + (currencyRateValues?.hashCode() ?: 0)
        result = 31 * result + (supportedCurrencies?.hashCode() ?: 0)
        result = 31 * result + (maxHomepageFavouriteMatches?.hashCode() ?: 0)
        result = 31 * result + (bbApiKey?.hashCode() ?: 0)
        return result
    }

    // These strings are lookup keys into the maps above and must match the keys in the delivered
    // configuration exactly; changing a value makes its getter return null. The same string may
    // appear in different groups, such as "overview" or "twitter", because each group reads a
    // different map.
    companion object {
        // getter related to timeFilter - START
        const val TIME_FILTER_LIVE = 0
        const val TIME_FILTER_ALL = -1

        // getter related to timeFilter - END

        // endpoints related to websockets - START
        const val ENDPOINT_WEBSOCKETS = "ws"
        /**
         * Read through getEndpointUrl, which looks them up in endpoints.
         */
        const val ENDPOINT_IN_APP_NOTIFICATION_WEBSOCKETS = "in-app-notification-ws"
        const val ENDPOINT_NOTIFICATION_HUB_SERVICE = "notificationHubService"
        const val ENDPOINT_BONUSES_SERVICE = "bonusManager"
        const val ENDPOINT_USER_PROFILE_SERVICE = "userProfileService"
        const val ENDPOINT_OFFER_SERVICE_WEBSOCKETS = "wsOfferService"

        // endpoints related to websockets - END
        const val ENDPOINT_REST_API_3 = "rest3"
        const val ENDPOINT_JALVEDOR_SERVICE = "jalvedorService"
        const val ENDPOINT_ICON_FILE_SERVER = "iconFileServer"
        const val ENDPOINT_CMS = "cms"
        const val ENDPOINT_JALVEDOR_SETTLEMENT_SERVICE = "jalvedorSettlementService"
        const val ENDPOINT_API_GATEWAY = "apiGateway"
        const val ENDPOINT_GM_TWITCH = "gmTwitch"
        const val ENDPOINT_SESSIONTRANSFER = "sessiontransfer"

        // websocket related to subscriptions - START
        const val SUBSCRIPTION_OVERVIEW = "overview"
        /**
         * Read through getSubscription, which looks them up in wsSubscriptions.
         */
        const val SUBSCRIPTION_MARKETS = "markets"
        const val SUBSCRIPTION_HOMEPAGE = "homepage"
        const val SUBSCRIPTION_PROMOTED_EVENTS = "promotedEvents"
        const val SUBSCRIPTION_SCOREBOARD = "scoreboard"

        // websocket related to subscriptions - END
        // websocket related to topic - START
        const val WS_TOPIC_OVERVIEW = "overview"
        /**
         * Read through getTopicPath, which looks them up in wsTopics.
         */
        const val WS_TOPIC_OVERVIEW_BATCH = "overviewBatchSince_3_8_0"
        const val WS_TOPIC_MARKETS = "markets"
        const val WS_TOPIC_HOMEPAGE = "homepage"
        const val WS_TOPIC_SCOREBOARD_MATCHID = "scoreboard2"
        const val WS_TOPIC_NOTIFICATIONS = "notifications"
        const val WS_TOPIC_OFFER_SERVICE_MARKET = "offerServiceMarket"
        const val WS_OS_TOPIC_SIMPLE_MINI_SCOREBOARD_V2 = "offerServiceMiniScoreboardV2"
        const val WS_TOPIC_NOTIFICATION_HUB = "notificationHub"
        const val WS_TOPIC_LIVE_EVENTS_WIDGET = "liveEventsWidget"
        const val WS_TOPIC_TOP_EVENTS_WIDGET = "topLiveEventsWidget"
        // websocket related to topic - END

        // URLs related to external websites - START
        const val URL_FACEBOOK = "facebook"
        /**
         * Read through getExternalUrl, which looks them up in urls.
         */
        const val URL_TWITTER = "twitter"
        const val URL_INSTAGRAM = "instagram"
        const val URL_FACEBOOK_MOBILE = "facebookMobile"
        const val URL_INSTAGRAM_MOBILE = "instagramMobile"
        const val URL_YOUTUBE = "youtube"
        const val URL_GOOGLE_PLUS = "googlePlus"
        const val URL_MORE_APPS = "moreApps"
        const val URL_TERMS = "termsAndConditions"
        const val URL_AGREEMENT = "agreement"
        const val URL_ANPC = "anpc"
        const val URL_PLUS18 = "plus18"
        const val URL_MATCH_TRACKER = "matchtracker"
        const val URL_JOC = "joc"
        const val URL_REGULATORY = "regulatory"
        const val URL_RESPONSIBLE_GAMING_EXTERNAL = "responsibleGameExternal"
        const val URL_ONJN = "onjn"
        const val URL_BETBUILDER = "betBuilder"
        const val URL_PREFIX_TICKET_DETAIL = "prefixTicketDetail"
        // URLs related to external websites - END


        // webViews related configuration - START
        const val WEBVIEW_LOGIN = "webviewLogin"
        const val WEBVIEW_REGISTRATION = "registration"
        const val WEBVIEW_FORGOTTEN_PASSWORD = "forgottenPassword"
        const val WEBVIEW_TRANSFER = "transfer"
        const val WEBVIEW_VEGAS = "vegas"
        const val WEBVIEW_CREDIT = "credit"
        const val WEBVIEW_FORTUNA_CARD = "fortunaCard"
        const val WEBVIEW_BONUSES = "bonuses"
        const val WEBVIEW_NEWS = "news"
        const val WEBVIEW_CAREERS = "careers"
        const val WEBVIEW_HELP = "help"
        const val WEBVIEW_PREREGISTERED_FORM = "preregisteredForm"
        const val WEBVIEW_ONE_TIME_PAYMENT = "otp"
        const val WEBVIEW_RESPONSIBLE_GAME = "responsibleGame"
        const val WEBVIEW_VERIFY_IDCARD = "idCardVerify"
        const val WEBVIEW_VERIFY_IDCARD_SEND = "idCardVerifySend"
        const val WEBVIEW_BANK_VERIFY = "bankVerify"
        const val WEBVIEW_BANK_VERIFY_SEND = "bankVerifySend"
        const val WEBVIEW_DOC_UPLOAD = "documentsVerify"
        const val WEBVIEW_DOC_UPLOAD_SEND = "documentsVerifySend"
        const val WEBVIEW_ALTERNATIVE_VERIFY = "alternativeVerify"
        const val WEBVIEW_ALTERNATIVE_VERIFY_SEND = "alternativeVerifySend"
        // webViews related configuration - END

        // names of stream URLs - START
        const val STREAM_URL_PERFORM = "perform"
        /**
         * Read through getStreamUrl, which looks them up in streams.
         */
        const val STREAM_URL_LBX = "lbx"
        const val STREAM_URL_BETRADAR = "betradar"
        const val STREAM_URL_IMG = "img"
        const val STREAM_URL_SPORTSMAN = "sportsman"
        // names of stream URLs - END

        // social platforms - START
        const val PACKAGE_INSTAGRAM = "instagram"
        /**
         * Read through getApplicationPackage, which looks them up in packages.
         */
        const val PACKAGE_TWITTER = "twitter"
        const val PACKAGE_FACEBOOK = "facebook"
        const val PACKAGE_G_PLUS = "gplus"
        const val PACKAGE_YOUTUBE = "youtube"
        // social platforms - END
    }
}
