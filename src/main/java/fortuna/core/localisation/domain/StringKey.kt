/*
 * Maps each named piece of app text to a dot-separated identifier string, with exactly one String
 * per enum constant, held in the single `identifier` property. The constants are grouped roughly
 * by screen or feature, but the identifiers do not follow the constant names. One feature can
 * spread over several identifier stems, and a constant's name can describe something other than
 * its identifier's segments. Some identifiers contain a `%s` slot and serve as templates, and a
 * few filled templates give the same string as a plain entry declared elsewhere. A few constants
 * also carry exactly the same identifier as another constant.
 */
package fortuna.core.localisation.domain

/**
 * `identifier` is the only state and is fixed per constant at declaration. Kotlin's `valueOf` and
 * `entries` match on the constant name, so going from an identifier string back to a constant
 * means comparing against this field. Because of the duplicate identifiers noted below, such a
 * search can match two constants. Reordering entries changes their ordinals and iteration order
 * but not any identifier.
 */
enum class StringKey(val identifier: String) {
    ABOUT_COPYRIGHT("about.copyright"),
    /**
     * The stem is "contactform" as one segment, while the constant name splits it into
     * CONTACT_FORM. Identifiers cannot be rebuilt by lowercasing a constant name and turning
     * underscores into dots.
     */
    CONTACT_FORM_SUBJECT_DEPOSIT_WITHDRAWAL("contactform.subject.depositwithdrawal"),
    /**
     * This is a single-segment identifier with no "core." prefix. It is unrelated to the
     * CURRENCY_<code> entries below, which all sit under "core.currency.".
     */
    CURRENCY("currency"),
    /**
     * In each currency entry, the identifier's last segment equals the constant name after
     * "CURRENCY_", in the same upper case. For example, CURRENCY_CZK gives "core.currency.CZK".
     * CURRENCY_LP, declared much further down, follows the same pattern.
     */
    CURRENCY_CZK("core.currency.CZK"),
    CURRENCY_USD("core.currency.USD"),
    CURRENCY_PLN("core.currency.PLN"),
    CURRENCY_EUR("core.currency.EUR"),
    CURRENCY_HRK("core.currency.HRK"),
    CURRENCY_HUF("core.currency.HUF"),
    CURRENCY_GBP("core.currency.GBP"),
    CURRENCY_CHF("core.currency.CHF"),
    CURRENCY_VND("core.currency.VND"),
    CURRENCY_RON("core.currency.RON"),
    /**
     * This is "core.currency.LOYALTY_POINT". It is a different identifier from CURRENCY_LP
     * ("core.currency.LP") and from COMBINED_BETSLIPS_LOYALTY_POINTS ("core.loyaltypoint"), so the
     * three are separate translations.
     */
    CURRENCY_LOYALTY_POINT("core.currency.LOYALTY_POINT"),
    /**
     * The two TAP entries extend their base identifiers by one ".tap" segment. For example,
     * "chat.banner.inbound" becomes "chat.banner.inbound.tap". Each base identifier is therefore a
     * strict prefix of its tap variant.
     */
    CHAT_BANNER_INBOUND("chat.banner.inbound"),
    CHAT_BANNER_OUTBOUND("chat.banner.outbound"),
    CHAT_BANNER_INBOUND_TAP("chat.banner.inbound.tap"),
    CHAT_BANNER_OUTBOUND_TAP("chat.banner.outbound.tap"),
    CHAT_BANNER_ERROR_URL("chat.banner.error.url"),

    /**
     * These two entries are siblings under "dualcurrency.exchange.rate", ending in ".value" and
     * ".label". The constant without a suffix maps to the ".value" identifier, not to the bare
     * stem.
     */
    DUAL_CURRENCY_EXCHANGE_RATE("dualcurrency.exchange.rate.value"),
    DUAL_CURRENCY_EXCHANGE_RATE_LABEL("dualcurrency.exchange.rate.label"),

    /**
     * These identifiers spell the segment "favourite", while LIVE_TAB_FAVORITE uses
     * "live.tab.favorite". Copy each spelling exactly as it is.
     */
    FAVOURITE_LIVE_EMPTY("live.favourite.empty"),
    FAVOURITE_LIVE_PROMO("live.favourite.promo"),

    /**
     * The constant names carry no PREMATCH prefix, yet both identifiers sit under
     * "prematch.detail.filter".
     */
    FILTER_ALL("prematch.detail.filter.all"),
    FILTER_COMBINABLE("prematch.detail.filter.combinable"),

    /**
     * Forum identifiers use four different stems: "forum.", "dialog.forum.", "button.forum." and
     * "popup.forum.". The FORUM_ prefix does not tell which one applies. For example,
     * FORUM_LIKE_FAILED is "dialog.forum.like.failed", but FORUM_POST_FAILED is
     * "forum.post.failed".
     */
    FORUM_COMMUNITY_MESSAGE_END_OF_LIMIT("forum.message.endoflimit"),
    FORUM_COMMUNITY_MESSAGE_OVER_LIMIT("forum.message.overlimit"),
    FORUM_COMMUNITY_OK("forum.ok"),
    /**
     * The segments appear in a different order from the constant name: FEED_NEW_POSTS becomes
     * "button.forum.new.feeds".
     */
    FORUM_FEED_NEW_POSTS("button.forum.new.feeds"),
    FORUM_FLAGGED_POST("forum.flagged.post"),
    FORUM_FLAG_DIALOG_CONFIRM("dialog.forum.flag.confirm"),
    FORUM_FLAG_DIALOG_DONT_DISPLAY_AGAIN("dialog.forum.flag.dontdisplayagain"),
    FORUM_FLAG_DIALOG_TEXT("dialog.forum.flag.text"),
    FORUM_FLAG_DIALOG_TITLE("dialog.forum.flag.title"),
    FORUM_FLAG_FAILED("dialog.forum.flag.failed"),
    FORUM_INPUT_COMMENT_DISABLED("forum.input.comment.disabled"),
    FORUM_INPUT_POST_COMMENT("forum.input.post.comment"),
    FORUM_LIKE_FAILED("dialog.forum.like.failed"),
    FORUM_LOAD_NEXT_ERROR("forum.load.next.error"),
    FORUM_PLACEHOLDER_ERROR("forum.placeholder.error"),
    /**
     * The header placeholder and the plain placeholder are distinct entries:
     * "forum.placeholder.header.nodata" and "forum.placeholder.nodata". NODATA_TRY_AGAIN adds one
     * ".tryagain" segment to the latter.
     */
    FORUM_PLACEHOLDER_HEADER_NODATA("forum.placeholder.header.nodata"),
    FORUM_PLACEHOLDER_NODATA("forum.placeholder.nodata"),
    FORUM_PLACEHOLDER_NODATA_TRY_AGAIN("forum.placeholder.nodata.tryagain"),
    FORUM_PLACEHOLDER_UPDATE("forum.placeholder.update"),
    FORUM_POST_ADMIN("forum.post.admin"),
    FORUM_POST_BUTTON_EXPAND("button.forum.post.expand"),
    FORUM_POST_FAILED("forum.post.failed"),
    /**
     * The three popup menu entries sit under "popup.forum.post". Their constant names add MENU and
     * RESPONSE, which do not appear in the identifiers; the comment entry ends simply in
     * ".comment".
     */
    FORUM_POST_POPUP_MENU_COMMENT_RESPONSE("popup.forum.post.comment"),
    FORUM_POST_POPUP_MENU_FLAG("popup.forum.post.flag"),
    FORUM_POST_POPUP_MENU_LIKE("popup.forum.post.like"),
    FORUM_TOOLBAR("forum.toolbar"),

    HOMEPAGE_COMPLIANCE("homepage.compliance"),

    /**
     * Homepage live redirects have their own identifiers. They do not reuse REDIRECT_SHOW,
     * REDIRECT_MARKETS or the upcoming set, so "all" under live and "all" under upcoming are
     * translated separately.
     */
    HOMEPAGE_LIVE_EVENTS_REDIRECT_ALL("homepage.live.redirect.all"),
    HOMEPAGE_LIVE_EVENTS_REDIRECT_EVENTS("homepage.live.redirect.events"),
    HOMEPAGE_LIVE_EVENTS_TITLE("homepage.live.title"),

    HOMEPAGE_COMPETITIONS_TITLE("homepage.competitions.title"),
    HOMEPAGE_PREMADE_AKO_TITLE("homepage.premade.ako.title"),

    HOMEPAGE_UPCOMING_EVENTS_TITLE("homepage.upcoming.title"),
    /**
     * The upcoming set has four redirect entries (show, all, events, markets), while the live set
     * above has two (all, events). MATCH_DETAIL_UPCOMING_REDIRECT_SHOW is a further independent
     * "show" under "matchdetail.upcoming".
     */
    HOMEPAGE_UPCOMING_EVENTS_REDIRECT_SHOW("homepage.upcoming.redirect.show"),
    HOMEPAGE_UPCOMING_EVENTS_REDIRECT_ALL("homepage.upcoming.redirect.all"),
    HOMEPAGE_UPCOMING_EVENTS_REDIRECT_EVENTS("homepage.upcoming.redirect.events"),
    HOMEPAGE_UPCOMING_EVENTS_REDIRECT_MARKETS("homepage.upcoming.redirect.markets"),

    /**
     * The identifier names a casino section ("homepage.section.casino.title"). Neither "vegas" nor
     * "cross sell" appears in it.
     */
    HOMEPAGE_VEGAS_CROSS_SELL_TITLE("homepage.section.casino.title"),

    /**
     * The critical-error segment is camelCase ("criticalError"), while its siblings are lowercase
     * single words. The exact case of each segment is part of the identifier.
     */
    HOMEPAGE_WEBMESSAGES_CRITICAL_ERROR("homepage.webmessages.criticalError"),
    HOMEPAGE_WEBMESSAGES_EMERGENCY("homepage.webmessages.emergency"),
    HOMEPAGE_WEBMESSAGES_ERROR("homepage.webmessages.error"),
    HOMEPAGE_WEBMESSAGES_INFO("homepage.webmessages.info"),
    HOMEPAGE_WEBMESSAGES_MARKETING("homepage.webmessages.marketing"),

    /**
     * LIVE_FOOTER_DISCLAIMER maps to "live.disclaimer.content", and LIVE_DISCLAIMER_TEXT maps to
     * "live.disclaimer.text". Both share the "live.disclaimer" stem but are separate entries.
     * SETTINGS_DISCLAIMER is a third one, under "navigation".
     */
    LIVE_FOOTER_DISCLAIMER("live.disclaimer.content"),

    LIVE_DISCLAIMER_TEXT("live.disclaimer.text"),

    /**
     * Despite the LIVE_EVENT prefix, these identifiers have no "live" segment at all: they are
     * just "market.empty" and "market.others".
     */
    LIVE_EVENT_MARKET_EMPTY("market.empty"),
    LIVE_EVENT_MARKET_OTHERS("market.others"),
    LIVE_LABEL("live.label"),
    /**
     * This subscribe/unsubscribe pair is for live match score. PREMATCH_SUBSCRIBE_MATCH_START and
     * PREMATCH_UNSUBSCRIBE_MATCH_START form a parallel pair under "prematch" that ends in
     * ".match.start" instead.
     */
    LIVE_SUBSCRIBE_MATCH_SCORE("live.subscribe.match.score"),
    LIVE_TAB_FAVORITE("live.tab.favorite"),
    LIVE_UNSUBSCRIBE_MATCH_SCORE("live.unsubscribe.match.score"),

    LIVE_SHOW_INFO_BETS("live.info.bets"),
    /**
     * The live league filter keeps its result texts apart: "no.results.label" and
     * "no.results.message" are two entries. LIVE_FILTER_ALL_LEAGUES ("all.leagues") and
     * LIVE_FILTER_LEAGUES ("leagues") are also distinct.
     */
    LIVE_FILTER_BY_LEAGUE("live.filter.by.league"),
    LIVE_FILTER_CONFIRM("live.filter.confirm"),
    LIVE_FILTER_LEAGUES("live.filter.leagues"),
    LIVE_FILTER_ALL_LEAGUES("live.filter.all.leagues"),
    LIVE_FILTER_CLEAR_ALL("live.filter.clear.all"),
    LIVE_FILTER_NO_RESULTS_LABEL("live.filter.no.results.label"),
    LIVE_FILTER_NO_RESULTS_MESSAGE("live.filter.no.results.message"),

    /**
     * Match-detail tabs draw on several stems. OVERVIEW maps to "prematch.tab.markets", and the
     * bet-builder title uses "bet_builder" with an underscore. CHAT reuses the "live.tab" stem as
     * "live.tab.forum", next to LIVE_TAB_FAVORITE.
     */
    MATCH_DETAIL_OVERVIEW("prematch.tab.markets"),
    MATCH_DETAIL_BET_BUILDER_TITLE("bet_builder.tab"),
    MATCH_DETAIL_STAKE_SPLIT("prematch.tab.stake.split"),
    MATCH_DETAIL_STATISTICS("prematch.tab.statistics"),
    MATCH_DETAIL_ANALYTICS("prematch.match.analytics"),
    MATCH_DETAIL_CHAT("live.tab.forum"),
    MATCH_DETAIL_UPCOMING_REDIRECT_SHOW("matchdetail.upcoming.redirect.show"),

    /**
     * Profile identifiers use camelCase final segments such as "followTitle" and "followButton".
     * The button entries end in "Button" and the headings in "Title".
     */
    TICKET_ARENA_USER_PROFILE_FOLLOW("evlafen.userprofile.followTitle"),
    /**
     * This identifier, "evlafen.userprofile.followingTitle", is also carried by
     * TICKET_ARENA_USER_PROFILE_FOLLOWING a few entries below. The two constants differ only in
     * name and ordinal.
     */
    TICKET_ARENA_USER_PROFILE_ALREADY_FOLLOWING("evlafen.userprofile.followingTitle"),
    TICKET_ARENA_USER_PROFILE_FOLLOW_BUTTON("evlafen.userprofile.followButton"),
    TICKET_ARENA_USER_PROFILE_ALREADY_FOLLOWING_BUTTON("evlafen.userprofile.followingButton"),
    TICKET_ARENA_USER_PROFILE_INSPIRATIONS("evlafen.userprofile.inspirationsTitle"),
    TICKET_ARENA_USER_PROFILE_FOLLOWERS("evlafen.userprofile.followersTitle"),
    TICKET_ARENA_USER_PROFILE_FOLLOWING("evlafen.userprofile.followingTitle"),
    /**
     * The bubble's primary and secondary texts map to "doNotMissABetTitle" and
     * "doNotMissABetMessage" under the same profile stem.
     */
    TICKET_ARENA_USER_PROFILE_BUBBLE_PRIMARY("evlafen.userprofile.doNotMissABetTitle"),
    TICKET_ARENA_USER_PROFILE_BUBBLE_SECONDARY("evlafen.userprofile.doNotMissABetMessage"),

    /**
     * These empty-state entries use "userprofile." with no "evlafen" prefix, unlike the profile
     * entries just above. The followers/following title and subtitle entries are declared in mixed
     * order.
     */
    USER_PROFILE_FOLLOWERS_EMPTY_TITLE("userprofile.followers.empty.title"),
    USER_PROFILE_FOLLOWING_EMPTY_TITLE("userprofile.following.empty.title"),
    USER_PROFILE_FOLLOWING_EMPTY_SUBTITLE("userprofile.following.empty.subtitle"),
    USER_PROFILE_FOLLOWERS_EMPTY_SUBTITLE("userprofile.followers.empty.subtitle"),

    /**
     * These generic redirects ("redirect.show", "redirect.prematch", "redirect.markets") are
     * separate from the homepage and match-detail redirect entries, even where the final word
     * matches.
     */
    REDIRECT_SHOW("redirect.show"),
    REDIRECT_PREMATCH("redirect.prematch"),
    REDIRECT_MARKETS("redirect.markets"),

    /**
     * The menu titles differ in shape: "menu.section.play.title" here, and "menu.explore.title"
     * for MENU_EXPLORE_TITLE.
     */
    MENU_PLAY_TITLE("menu.section.play.title"),


    /**
     * Most settings entries map into "navigation.", but the two TITLE entries map into "menu."
     * ("menu.contactAndHelp", "menu.settings"). Some final segments differ from the constant
     * names: RESPONSIBLE_GAMING is "responsible.game" and APP_VERSION is "version".
     */
    SETTINGS_NOTIFICATIONS("navigation.notifications"),
    SETTINGS_DARK_THEME("navigation.darktheme"),
    SETTINGS_BIOMETRIC("navigation.biometrics"),
    SETTINGS_CONTACT_AND_HELP_TITLE("menu.contactAndHelp"),
    SETTINGS_SETTINGS_TITLE("menu.settings"),
    SETTINGS_SCANNER("navigation.scanner"),
    SETTINGS_CONTACT_US("navigation.contactus"),
    SETTINGS_HELP("navigation.help"),
    SETTINGS_BRANCHES("navigation.branches"),
    SETTINGS_RESPONSIBLE_GAMING("navigation.responsible.game"),
    SETTINGS_CAREERS("navigation.careers"),
    SETTINGS_ABOUT("navigation.about"),
    SETTINGS_APP_VERSION("navigation.version"),
    SETTINGS_DISCLAIMER("navigation.disclaimer"),
    SETTINGS_LOGIN_TIME("navigation.logintime"),

    /**
     * The tutorial has 11 title/text pairs, all under "tutorial.new.", including the four whose
     * constant names omit NEW (PREMADE_AKO, SMART_ODDS, PLAY, LUCK). Each pair differs only in its
     * final ".title" or ".text".
     */
    TUTORIAL_NEW_HOMEPAGE_TITLE("tutorial.new.homepage.title"),
    TUTORIAL_NEW_HOMEPAGE_TEXT("tutorial.new.homepage.text"),
    TUTORIAL_NEW_LAYOUT_TITLE("tutorial.new.layout.title"),
    TUTORIAL_NEW_LAYOUT_TEXT("tutorial.new.layout.text"),
    TUTORIAL_NEW_JALVEDOR_TITLE("tutorial.new.jalvedor.title"),
    TUTORIAL_NEW_JALVEDOR_TEXT("tutorial.new.jalvedor.text"),
    TUTORIAL_NEW_NAVIGATION_TITLE("tutorial.new.navigation.title"),
    TUTORIAL_NEW_NAVIGATION_TEXT("tutorial.new.navigation.text"),
    TUTORIAL_NEW_LIVE_MATCHES_TITLE("tutorial.new.livematches.title"),
    TUTORIAL_NEW_LIVE_MATCHES_TEXT("tutorial.new.livematches.text"),
    TUTORIAL_NEW_TOP_COMPETITIONS_TITLE("tutorial.new.topcompetitions.title"),
    TUTORIAL_NEW_TOP_COMPETITIONS_TEXT("tutorial.new.topcompetitions.text"),
    /**
     * The dark-mode pair uses the segment "theme", not "darkmode". SETTINGS_DARK_THEME uses
     * "navigation.darktheme", a separate entry.
     */
    TUTORIAL_NEW_DARK_MODE_TITLE("tutorial.new.theme.title"),
    TUTORIAL_NEW_DARK_MODE_TEXT("tutorial.new.theme.text"),
    TUTORIAL_PREMADE_AKO_TITLE("tutorial.new.premadeako.title"),
    TUTORIAL_PREMADE_AKO_TEXT("tutorial.new.premadeako.text"),
    TUTORIAL_SMART_ODDS_TITLE("tutorial.new.smartodds.title"),
    TUTORIAL_SMART_ODDS_TEXT("tutorial.new.smartodds.text"),
    TUTORIAL_PLAY_TITLE("tutorial.new.play.title"),
    TUTORIAL_PLAY_TEXT("tutorial.new.play.text"),
    TUTORIAL_LUCK_TITLE("tutorial.new.luck.title"),
    TUTORIAL_LUCK_TEXT("tutorial.new.luck.text"),

    /**
     * Marathon identifiers split across three stems. Summary texts sit under "homepage.marathon",
     * detail texts under "marathon.detail", and MARATHON_STARTS under the longer
     * "mobile.android.homepage.marathon".
     */
    MARATHON_DAY("homepage.marathon.day"),
    MARATHON_DETAIL_END("marathon.detail.end"),
    MARATHON_DETAIL_JOKERS("marathon.detail.jokers"),
    MARATHON_DETAIL_PRIZE_MIN("marathon.detail.prize.min"),
    MARATHON_DETAIL_PRIZE_SHARE("marathon.detail.prize.share"),
    MARATHON_DETAIL_PRIZE_TOTAL("marathon.detail.prize.total"),
    /**
     * This segment is camelCase ("remainingJokers"), while the remain entries below split into
     * dotted segments ("remain.day", "remain.player").
     */
    MARATHON_DETAIL_REMAINING_JOKERS("marathon.detail.remainingJokers"),
    MARATHON_DETAIL_REMAIN_DAY("marathon.detail.remain.day"),
    MARATHON_DETAIL_REMAIN_PLAYER("marathon.detail.remain.player"),
    MARATHON_DETAIL_RULES("marathon.detail.rules"),
    MARATHON_DETAIL_START("marathon.detail.start"),
    MARATHON_DETAIL_SUMMARY("marathon.detail.summary"),
    MARATHON_ENDED("homepage.marathon.info.ended"),
    MARATHON_PLAYER("homepage.marathon.player"),
    MARATHON_QUALIFIED("homepage.marathon.info.qualified"),
    /**
     * This identifier extends the MARATHON_QUALIFIED identifier by one ".novalue" segment. The
     * base identifier is its prefix.
     */
    MARATHON_QUALIFIED_NO_VALUE("homepage.marathon.info.qualified.novalue"),
    MARATHON_SECTION("homepage.marathon.section"),
    MARATHON_STARTS("mobile.android.homepage.marathon.starts"),
    MARATHON_UNQUALIFIED("homepage.marathon.info.unqualified"),

    MENU_EXPLORE_TITLE("menu.explore.title"),
    MENU_RIBBON_LABEL("menu.ribbon.label"),

    /**
     * PREMATCH_TITLE maps to "prematch.sports", not to a ".title" segment. The pinned and popular
     * titles do end in ".title".
     */
    PREMATCH_TITLE("prematch.sports"),
    PREMATCH_TITLE_PINNED("prematch.pinned.title"),
    PREMATCH_TITLE_POPULAR("prematch.popular.title"),
    PREMATCH_SUBSCRIBE_MATCH_START("prematch.subscribe.match.start"),
    PREMATCH_UNSUBSCRIBE_MATCH_START("prematch.unsubscribe.match.start"),
    /**
     * Three stake-split entries use "stake.split", but the prematch empty-data text sits under
     * "prematch.stake.split". MATCH_DETAIL_STAKE_SPLIT is "prematch.tab.stake.split", a third
     * form.
     */
    STAKE_SPLIT_DRAW("stake.split.draw"),
    STAKE_SPLIT_EMPTY("stake.split.empty"),
    STAKE_SPLIT_TITLE("stake.split.title"),
    STAKE_SPLIT_PREMATCH_DATA_EMPTY("prematch.stake.split.data.empty"),


    /**
     * This block has 11 ticket type labels under "evlafen.jalvedor.type". The filter set further
     * down has 12: it lacks AKO and adds LIKE and SIMPLE. Segment spelling differs between the
     * two, so "goalline" and "luckyloser" here become "goal.line" and "lucky.loser" there.
     */
    TICKET_ARENA_JALVEDOR_TYPE_AKO("evlafen.jalvedor.type.ako"),
    TICKET_ARENA_JALVEDOR_TYPE_EXPERT("evlafen.jalvedor.type.expert"),
    TICKET_ARENA_JALVEDOR_TYPE_FALC("evlafen.jalvedor.type.falc"),
    TICKET_ARENA_JALVEDOR_TYPE_GOAL_LINE("evlafen.jalvedor.type.goalline"),
    TICKET_ARENA_JALVEDOR_TYPE_GROUP_COMBI("evlafen.jalvedor.type.groupcombi"),
    TICKET_ARENA_JALVEDOR_TYPE_LEG_COMBI("evlafen.jalvedor.type.legcombi"),
    TICKET_ARENA_JALVEDOR_TYPE_LUCKY_LOSER("evlafen.jalvedor.type.luckyloser"),
    TICKET_ARENA_JALVEDOR_TYPE_MAXI_LOTTERY("evlafen.jalvedor.type.maxilottery"),
    TICKET_ARENA_JALVEDOR_TYPE_PROFI("evlafen.jalvedor.type.profi"),
    TICKET_ARENA_JALVEDOR_TYPE_SOLO("evlafen.jalvedor.type.solo"),
    TICKET_ARENA_JALVEDOR_TYPE_TOTALIZER("evlafen.jalvedor.type.totalizer"),
    /**
     * TICKET_ARENA_COPY uses "evlafen.copyticket" as one segment, directly under the stem, not
     * under "evlafen.jalvedor".
     */
    TICKET_ARENA_COPY("evlafen.copyticket"),
    TICKET_ARENA_LEADERBOARDS_INSPIRATIONS("evlafen.leaderboards.inspirations"),
    TICKET_ARENA_LIST_ACTIVE("evlafen.list.active"),
    TICKET_ARENA_LIST_SETTLED("evlafen.list.settled"),
    TICKET_ARENA_ODD("evlafen.jalvedor.odd"),
    TICKET_ARENA_OPPORTUNITIES("evlafen.jalvedor.legs"),
    /**
     * The constant names say OPPORTUNITIES but the identifiers say "legs".
     * JALVEDOR_HISTORY_LEGS_COUNT goes the opposite way, with a LEGS name and an "opportunities"
     * identifier. SURPLUS adds a ".surplus" segment.
     */
    TICKET_ARENA_OPPORTUNITIES_SURPLUS("evlafen.jalvedor.legs.surplus"),
    TICKET_ARENA_PAYED_OUT("evlafen.jalvedor.payedout"),
    /**
     * TICKET_ARENA_PLAYING is the bare "evlafen.jalvedor.playdate", and every PLAYING_* variant
     * below extends it by at least one segment. The two hour entries use camelCase ("inOneHour",
     * "inThreeHours").
     */
    TICKET_ARENA_PLAYING("evlafen.jalvedor.playdate"),
    TICKET_ARENA_PLAYING_IN_ONE_HOUR("evlafen.jalvedor.playdate.inOneHour"),
    TICKET_ARENA_PLAYING_IN_THREE_HOURS("evlafen.jalvedor.playdate.inThreeHours"),
    TICKET_ARENA_PLAYING_TODAY("evlafen.jalvedor.playdate.today"),
    TICKET_ARENA_PLAYING_TOMORROW("evlafen.jalvedor.playdate.tomorrow"),
    /**
     * The until-day entries are declared alphabetically, not in weekday order, and include
     * UNTIL_TOMORROW with the weekdays. Iterating the enum therefore meets them as friday, monday,
     * saturday, sunday, thursday, tomorrow, tuesday, wednesday.
     */
    TICKET_ARENA_PLAYING_UNTIL_FRIDAY("evlafen.jalvedor.playdate.until.friday"),
    TICKET_ARENA_PLAYING_UNTIL_MONDAY("evlafen.jalvedor.playdate.until.monday"),
    TICKET_ARENA_PLAYING_UNTIL_SATURDAY("evlafen.jalvedor.playdate.until.saturday"),
    TICKET_ARENA_PLAYING_UNTIL_SUNDAY("evlafen.jalvedor.playdate.until.sunday"),
    TICKET_ARENA_PLAYING_UNTIL_THURSDAY("evlafen.jalvedor.playdate.until.thursday"),
    TICKET_ARENA_PLAYING_UNTIL_TOMORROW("evlafen.jalvedor.playdate.until.tomorrow"),
    TICKET_ARENA_PLAYING_UNTIL_TUESDAY("evlafen.jalvedor.playdate.until.tuesday"),
    TICKET_ARENA_PLAYING_UNTIL_WEDNESDAY("evlafen.jalvedor.playdate.until.wednesday"),
    /**
     * From here the ticket-arena identifiers use the "ticket.arena." stem, while many entries
     * above use "evlafen.". Both spellings occur side by side, so copy an identifier exactly
     * rather than rebuilding it from the constant name.
     */
    TICKET_ARENA_SEGMENTATION_ATTRACTIVITY("ticket.arena.segmentation.attractivity"),
    TICKET_ARENA_SEGMENTATION_JALVEDOR_INSPIRATIONS("ticket.arena.segmentation.jalvedor.inspirations"),
    TICKET_ARENA_SEGMENTATION_ODDS("ticket.arena.segmentation.odds"),
    TICKET_ARENA_SEGMENTATION_STAKE("ticket.arena.segmentation.stake"),
    /**
     * This final segment uses an underscore ("user_ips"), while its segmentation siblings are
     * single lowercase words.
     */
    TICKET_ARENA_SEGMENTATION_USER_IPS("ticket.arena.segmentation.user_ips"),
    TICKET_ARENA_SEGMENTATION_WINNINGS("ticket.arena.segmentation.winnings"),
    /**
     * From here to TICKET_ARENA_SEGMENTATION_TITLE, the identifiers are back under "evlafen.".
     * TICKET_ARENA_SEGMENTATION_TITLE is "evlafen.user.segmentation.title", not a
     * "ticket.arena.segmentation" entry like the block just above.
     */
    TICKET_ARENA_SHOW_ALL("evlafen.showall"),
    TICKET_ARENA_STAKE("evlafen.jalvedor.stake"),
    TICKET_ARENA_TICKET_INSPIRATIONS("evlafen.jalvedor.inspirations"),
    TICKET_ARENA_TITLE("evlafen.title"),
    /**
     * The title's prefix and postfix entries extend "evlafen.title" by one segment each, so all
     * three share one stem.
     */
    TICKET_ARENA_TITLE_PREFIX("evlafen.title.prefix"),
    TICKET_ARENA_TITLE_POSTFIX("evlafen.title.postfix"),
    TICKET_ARENA_TOP_BETS_TITLE("evlafen.topbets.title"),
    TICKET_ARENA_USER_INSPIRATIONS("evlafen.user.inspirations"),
    /**
     * The THOUSAND variant adds one ".thousand" segment to "evlafen.user.inspirations".
     */
    TICKET_ARENA_USER_INSPIRATIONS_THOUSAND("evlafen.user.inspirations.thousand"),
    TICKET_ARENA_SEGMENTATION_TITLE("evlafen.user.segmentation.title"),

    /**
     * Filter headings mix lowercase and camelCase final segments. "odds" and "legs" are lowercase,
     * while "jalvedorType", "ticketSettlementStatus", "placementTime" and the autocomplete entries
     * are camelCase.
     */
    TICKET_ARENA_FILTER_ODDS("ticket.arena.filter.odds"),
    TICKET_ARENA_FILTER_LEGS("ticket.arena.filter.legs"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE("ticket.arena.filter.jalvedorType"),
    TICKET_ARENA_FILTER_TICKET_SETTLEMENT_STATUS("ticket.arena.filter.ticketSettlementStatus"),
    /**
     * The constant name includes JALVEDOR, but the identifier does not: it is
     * "ticket.arena.filter.lastLegStartTime".
     */
    TICKET_ARENA_FILTER_JALVEDOR_LAST_LEG_START_TIME("ticket.arena.filter.lastLegStartTime"),
    TICKET_ARENA_FILTER_PLACEMENT_TIME("ticket.arena.filter.placementTime"),
    TICKET_ARENA_FILTER_SPORTS_AUTOCOMPLETE("ticket.arena.filter.sportsAutocomplete"),
    TICKET_ARENA_FILTER_SPORTS_AUTOCOMPLETE_HINT("ticket.arena.filter.sportsAutocomplete.hint"),
    TICKET_ARENA_FILTER_USERS_AUTOCOMPLETE("ticket.arena.filter.usersAutocomplete"),
    /**
     * The recommended-users entry and the users hint both extend
     * "ticket.arena.filter.usersAutocomplete" by one segment. The sports hint extends
     * "sportsAutocomplete" the same way.
     */
    TICKET_ARENA_FILTER_USERS_RECOMMENDED("ticket.arena.filter.usersAutocomplete.recommended"),
    TICKET_ARENA_FILTER_USERS_AUTOCOMPLETE_HINT("ticket.arena.filter.usersAutocomplete.hint"),
    /**
     * "ticket.arena.filter" here is the stem of every TICKET_ARENA_FILTER_* identifier below. It
     * is itself a separate entry.
     */
    TICKET_ARENA_FILTER("ticket.arena.filter"),
    /**
     * The apply entries are "apply.count", "apply.noresults" and, at TICKET_ARENA_FILTER_APPLY,
     * the bare "apply". The bare form is the prefix of the other two.
     */
    TICKET_ARENA_FILTER_APPLY_COUNT("ticket.arena.filter.apply.count"),
    TICKET_ARENA_FILTER_APPLY_NO_RESULTS("ticket.arena.filter.apply.noresults"),
    TICKET_ARENA_FILTER_TITLE("ticket.arena.filter.title"),

    TICKET_ARENA_FILTER_CLEAR_TITLE("ticket.arena.filter.clear.title"),
    TICKET_ARENA_FILTER_APPLY("ticket.arena.filter.apply"),
    TICKET_ARENA_FILTER_MAX("ticket.arena.filter.max"),

    /**
     * These filter day entries use "ticket.arena.filter.until.<day>" in weekday order, Monday to
     * Sunday. They are separate from the PLAYING_UNTIL_* entries under
     * "evlafen.jalvedor.playdate.until".
     */
    TICKET_ARENA_FILTER_UNTIL_MONDAY("ticket.arena.filter.until.monday"),
    TICKET_ARENA_FILTER_UNTIL_TUESDAY("ticket.arena.filter.until.tuesday"),
    TICKET_ARENA_FILTER_UNTIL_WEDNESDAY("ticket.arena.filter.until.wednesday"),
    TICKET_ARENA_FILTER_UNTIL_THURSDAY("ticket.arena.filter.until.thursday"),
    TICKET_ARENA_FILTER_UNTIL_FRIDAY("ticket.arena.filter.until.friday"),
    TICKET_ARENA_FILTER_UNTIL_SATURDAY("ticket.arena.filter.until.saturday"),
    TICKET_ARENA_FILTER_UNTIL_SUNDAY("ticket.arena.filter.until.sunday"),

    /**
     * The filter ticket types use the segment "betsliptype", while the
     * TICKET_ARENA_FILTER_JALVEDOR_TYPE heading uses "jalvedorType". Multi-word types split into
     * dotted segments, as in "group.combi" and "maxi.lottery".
     */
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_SOLO("ticket.arena.filter.betsliptype.solo"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_LIKE("ticket.arena.filter.betsliptype.like"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_SIMPLE("ticket.arena.filter.betsliptype.simple"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_EXPERT("ticket.arena.filter.betsliptype.expert"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_GROUP_COMBI("ticket.arena.filter.betsliptype.group.combi"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_LEG_COMBI("ticket.arena.filter.betsliptype.leg.combi"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_FALC("ticket.arena.filter.betsliptype.falc"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_LUCKY_LOSER("ticket.arena.filter.betsliptype.lucky.loser"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_PROFI("ticket.arena.filter.betsliptype.profi"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_GOAL_LINE("ticket.arena.filter.betsliptype.goal.line"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_TOTALIZER("ticket.arena.filter.betsliptype.totalizer"),
    TICKET_ARENA_FILTER_JALVEDOR_TYPE_MAXI_LOTTERY("ticket.arena.filter.betsliptype.maxi.lottery"),

    /**
     * The playing-time filter spells its hour segments differently: "inonehour" as one word and
     * "in_three_hours" with underscores. Both differ from "inOneHour" and "inThreeHours" under the
     * PLAYING_* entries.
     */
    TICKET_ARENA_FILTER_PLAYING_TIME_TODAY("ticket.arena.filter.playingtime.today"),
    TICKET_ARENA_FILTER_PLAYING_TIME_TOMORROW("ticket.arena.filter.playingtime.tomorrow"),
    TICKET_ARENA_FILTER_PLAYING_TIME_IN_ONE_HOUR("ticket.arena.filter.playingtime.inonehour"),
    TICKET_ARENA_FILTER_PLAYING_TIME_IN_THREE_HOURS("ticket.arena.filter.playingtime.in_three_hours"),
    /**
     * PLAYING_TIME_UNTIL is the single "ticket.arena.filter.playingtime.until" entry. It has no
     * day segment.
     */
    TICKET_ARENA_FILTER_PLAYING_TIME_UNTIL("ticket.arena.filter.playingtime.until"),

    TICKET_ARENA_FILTER_LEG_RESULT_LOSING("ticket.arena.filter.legresult.losing"),
    TICKET_ARENA_FILTER_LEG_RESULT_LOST("ticket.arena.filter.legresult.lost"),
    /**
     * The UNPLAYED constant maps to the segment "waiting", not "unplayed".
     */
    TICKET_ARENA_FILTER_LEG_RESULT_UNPLAYED("ticket.arena.filter.legresult.waiting"),
    TICKET_ARENA_FILTER_LEG_RESULT_WINNING("ticket.arena.filter.legresult.winning"),
    TICKET_ARENA_FILTER_LEG_RESULT_WON("ticket.arena.filter.legresult.won"),

    /**
     * The placement windows are hour, twelve hours, day and week. The twelve-hour entry nests one
     * level deeper as "hours.twelve".
     */
    TICKET_ARENA_FILTER_PLACEMENT_FILTER_HOUR("ticket.arena.filter.placementfilter.hour"),
    TICKET_ARENA_FILTER_PLACEMENT_FILTER_HOURS_TWELVE("ticket.arena.filter.placementfilter.hours.twelve"),
    TICKET_ARENA_FILTER_PLACEMENT_FILTER_DAY("ticket.arena.filter.placementfilter.day"),
    TICKET_ARENA_FILTER_PLACEMENT_FILTER_WEEK("ticket.arena.filter.placementfilter.week"),

    TICKET_ARENA_PROFILE_TAB_ACTIVE("ticket.arena.profile.tab.active"),
    TICKET_ARENA_PROFILE_TAB_SETTLED("ticket.arena.profile.tab.settled"),

    TICKET_ARENA_FILTER_SEARCH_TITLE_SPORT("ticket.arena.filter.search.title.sport"),
    TICKET_ARENA_FILTER_SEARCH_TITLE_CATEGORY("ticket.arena.filter.search.title.category"),
    TICKET_ARENA_FILTER_SEARCH_TITLE_TOURNAMENT("ticket.arena.filter.search.title.tournament"),

    /**
     * The tabs include "top.bad.tickets" next to "top.tickets". The bad-tickets identifier is not
     * a prefix of, or an extension of, the other.
     */
    TICKET_ARENA_TAB_INSPIRATION("ticket.arena.tab.inspiration"),
    TICKET_ARENA_TAB_BETTORS("ticket.arena.tab.bettors"),
    TICKET_ARENA_TAB_TOP_TICKETS("ticket.arena.tab.top.tickets"),
    TICKET_ARENA_TAB_TOP_BAD_TICKETS("ticket.arena.tab.top.bad.tickets"),
    TICKET_ARENA_TAB_SETTLED("ticket.arena.tab.settled"),
    TICKET_ARENA_TAB_FAQ("ticket.arena.tab.faq"),

    /**
     * The top-list titles share "ticket.arena.top." and end in ".title".
     * TICKET_ARENA_TOP_TICKETS_* and the period entries (year, month, week, day) share that same
     * stem.
     */
    TICKET_ARENA_TOP_STAKE_TITLE("ticket.arena.top.stake.title"),
    TICKET_ARENA_TOP_ODDS_TITLE("ticket.arena.top.odds.title"),
    TICKET_ARENA_TOP_CASHOUT_TITLE("ticket.arena.top.cashout.title"),
    TICKET_ARENA_TOP_POSSIBLE_CASHOUT_TITLE("ticket.arena.top.possible.cashout.title"),

    /**
     * This block starts a run of empty and error states that each have title, subtitle and button
     * entries. The subtitle and button extend the title identifier by one segment. The same shape
     * follows for no settled tickets, filter with no result and general error. The FAQ states have
     * no button.
     */
    TICKET_ARENA_USER_NO_ACTIVE_TICKETS("ticket.arena.no.active.tickets"),
    TICKET_ARENA_USER_NO_ACTIVE_TICKETS_SUBTITLE("ticket.arena.no.active.tickets.subtitle"),
    TICKET_ARENA_USER_NO_ACTIVE_TICKETS_BUTTON("ticket.arena.no.active.tickets.button"),

    TICKET_ARENA_USER_NO_SETTLED_TICKETS("ticket.arena.no.settled.tickets"),
    TICKET_ARENA_USER_NO_SETTLED_TICKETS_SUBTITLE("ticket.arena.no.settled.tickets.subtitle"),
    TICKET_ARENA_USER_NO_SETTLED_TICKETS_BUTTON("ticket.arena.no.settled.tickets.button"),

    TICKET_ARENA_FILTER_NO_RESULT("ticket.arena.filter.no.result"),
    TICKET_ARENA_FILTER_NO_RESULT_SUBTITLE("ticket.arena.filter.no.result.subtitle"),
    TICKET_ARENA_FILTER_NO_RESULT_BUTTON("ticket.arena.filter.no.result.button"),

    TICKET_ARENA_ERROR("ticket.arena.error"),
    TICKET_ARENA_ERROR_SUBTITLE("ticket.arena.error.subtitle"),
    TICKET_ARENA_ERROR_BUTTON("ticket.arena.error.button"),

    TICKET_ARENA_FAQ_EMPTY("ticket.arena.faq.empty"),
    TICKET_ARENA_FAQ_EMPTY_SUBTITLE("ticket.arena.faq.empty.subtitle"),
    TICKET_ARENA_FAQ_ERROR("ticket.arena.faq.error"),
    TICKET_ARENA_FAQ_ERROR_SUBTITLE("ticket.arena.faq.error.subtitle"),

    TICKET_ARENA_TOP_TICKETS_EMPTY("ticket.arena.top.tickets.empty"),
    /**
     * The constant name says ERROR_EMPTY, but the identifier is
     * "ticket.arena.top.tickets.empty.subtitle". It is the subtitle of the TOP_TICKETS_EMPTY
     * state.
     */
    TICKET_ARENA_TOP_TICKETS_ERROR_EMPTY("ticket.arena.top.tickets.empty.subtitle"),
    TICKET_ARENA_TOP_TICKETS_ERROR("ticket.arena.top.tickets.error"),
    TICKET_ARENA_TOP_TICKETS_ERROR_SUBTITLE("ticket.arena.top.tickets.error.subtitle"),

    /**
     * The top-ticket periods are year, month, week and day. The top-bettor periods below are all,
     * month and week, with no year or day entry.
     */
    TICKET_ARENA_TOP_YEAR("ticket.arena.top.year"),
    TICKET_ARENA_TOP_MONTH("ticket.arena.top.month"),
    TICKET_ARENA_TOP_WEEK("ticket.arena.top.week"),
    TICKET_ARENA_TOP_DAY("ticket.arena.top.day"),
    /**
     * This identifier sits under "betsys.invoker." and shares no stem with the other ticket-arena
     * entries.
     */
    TICKET_ARENA_NOT_FOUND("betsys.invoker.errorcode200"),

    TICKET_ARENA_TOP_BETTORS_ALL("ticket.arena.top.bettors.all"),
    TICKET_ARENA_TOP_BETTORS_MONTH("ticket.arena.top.bettors.month"),
    TICKET_ARENA_TOP_BETTORS_WEEK("ticket.arena.top.bettors.week"),

    /**
     * Ticket-detail feedback comes in success/error pairs that differ only in the final segment,
     * under "ticket.detail.share.club" and "ticket.detail.copy".
     */
    TICKET_DETAIL_SNACKBAR_LABEL("ticket.detail.snackbar.label"),
    TICKET_DETAIL_SNACKBAR_BTN("ticket.detail.snackbar.btn"),
    TICKET_DETAIL_TICKET_SHARE_CLUB_SUCCESS("ticket.detail.share.club.success"),
    TICKET_DETAIL_TICKET_SHARE_CLUB_ERROR("ticket.detail.share.club.error"),
    TICKET_DETAIL_TICKET_COPY_SUCCESS("ticket.detail.copy.success"),
    TICKET_DETAIL_TICKET_COPY_ERROR("ticket.detail.copy.error"),


    /**
     * The three FAB amounts live under "betslipcontainer.minimizedbetslip". The stake segment is
     * camelCase ("stakeTotal"). The two kind labels use the separate "ticket.kind" stem.
     */
    TICKET_FAB_TOTAL_ODD("betslipcontainer.minimizedbetslip.totalodds"),
    TICKET_FAB_STAKE("betslipcontainer.minimizedbetslip.stakeTotal"),
    TICKET_FAB_POTENTIAL_WIN("betslipcontainer.minimizedbetslip.winning"),
    TICKET_FAB_KIND_LIVE("ticket.kind.live"),
    TICKET_FAB_KIND_PREMATCH("ticket.kind.prematch"),

    /**
     * The recreate dialog has four entries that differ only in the final segment: title, text, yes
     * and no.
     */
    TICKET_RECREATE_DIALOG_TITLE("ticket.recreate.dialog.title"),
    TICKET_RECREATE_DIALOG_TEXT("ticket.recreate.dialog.text"),
    TICKET_RECREATE_DIALOG_YES("ticket.recreate.dialog.yes"),
    TICKET_RECREATE_DIALOG_NO("ticket.recreate.dialog.no"),

    REGISTRATION_WEBVIEW_TITLE("webview.title.registration"),
    /**
     * The login page title uses "core.login.pagetitle", not a "client." stem. The other two
     * CLIENT_* entries do use "client.".
     */
    CLIENT_LOGIN("core.login.pagetitle"),
    CLIENT_AUTO_LOGOUT_HINT("client.autologout.hint"),
    CLIENT_LOGOUT_DIALOG("client.logout.dialog"),
    TICKET_DETAIL_CANCEL("ticket.detail.cancel"),
    /**
     * The PREMATCH_* placeholders sit under "placeholder.", and the combinable and empty texts use
     * different sub-stems. The PREMATCH_TAB_* entries sit under "competition.tab". Only the error
     * pair uses "prematch.".
     */
    PREMATCH_COMBINABLE_NODATA_DESCRIPTION("placeholder.combinable.nodata.description"),
    PREMATCH_ERROR_TITLE("prematch.error.title"),
    PREMATCH_ERROR_SUBTITLE("prematch.error.subtitle"),
    PREMATCH_EMPTY_TITLE("placeholder.content.empty.title"),
    PREMATCH_EMPTY_SUBTITLE("placeholder.content.empty.subtitle"),
    PREMATCH_TAB_DETAIL("competition.tab.detail"),
    PREMATCH_TAB_STATISTICS("competition.tab.statistics"),


    /**
     * Each share-club text that has a success form adds ".success" to the plain identifier. For
     * example, "ticket.arena.share.club.title" becomes "ticket.arena.share.club.title.success".
     * The bottom-sheet entries share "ticket.arena.share.club.bottom.sheet".
     */
    TICKET_ARENA_SHARE_CLUB_TITLE_SUCCESS("ticket.arena.share.club.title.success"),
    TICKET_ARENA_SHARE_CLUB_TITLE("ticket.arena.share.club.title"),
    TICKET_ARENA_SHARE_CLUB_PREPARE_BUTTON("ticket.arena.share.club.prepare.button"),
    TICKET_ARENA_SHARE_CLUB_SHOW_BUTTON("ticket.arena.share.club.show.button"),
    TICKET_ARENA_SHARE_CLUB_SUBTITLE_SUCCESS("ticket.arena.share.club.subtitle.success"),
    TICKET_ARENA_SHARE_CLUB_SUBTITLE("ticket.arena.share.club.subtitle"),
    TICKET_ARENA_SHARE_CLUB_DESCRIPTION_SUCCESS("ticket.arena.share.club.description.success"),
    TICKET_ARENA_SHARE_CLUB_DESCRIPTION("ticket.arena.share.club.description"),
    TICKET_ARENA_SHARE_CLUB_PRIMARY_BUTTON_SUCCESS("ticket.arena.share.club.primary.button.success"),
    TICKET_ARENA_SHARE_CLUB_PRIMARY_BUTTON("ticket.arena.share.club.primary.button"),
    TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_TITLE("ticket.arena.share.club.bottom.sheet.title"),
    TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CONTENT("ticket.arena.share.club.bottom.sheet.content"),
    TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CHECKBOX("ticket.arena.share.club.bottom.sheet.checkbox"),
    TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CANCEL("ticket.arena.share.club.bottom.sheet.cancel"),
    TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CONFIRM("ticket.arena.share.club.bottom.sheet.confirm"),
    TICKET_ARENA_SHARE_CLUB_CHECKBOX_ERROR("ticket.arena.share.club.checkbox.error"),
    /**
     * These toast identifiers use "evlaFen" with a capital A, unlike both other ticket-arena
     * stems. Keep the spelling as written.
     */
    TICKET_ARENA_SHARE_TOAST_BANNED_DESC_UNTIL("evlaFen.share.toast.banned.desc.until"),
    /**
     * The banned texts nest: "banned" is the prefix of "banned.desc", which is the prefix of
     * "banned.desc.until". Separate banned texts for the share-to-arena flow sit under
     * "betsliphistorydetail.sharetoticketarena.error.banned".
     */
    TICKET_ARENA_SHARE_TOAST_BANNED_DESC("evlaFen.share.toast.banned.desc"),
    TICKET_ARENA_SHARE_TOAST_BANNED("evlaFen.share.toast.banned"),
    TICKET_ARENA_SHARE_TOAST_FINISH_REGISTRATION("evlaFen.share.toast.finishRegistration"),
    TICKET_ARENA_SHARE_TOAST_VERIFY_REGISTRATION("evlaFen.share.toast.verifyRegistration"),
    TICKET_ARENA_SHARE_TOAST_VERIFY_REGISTRATION_DESC("evlaFen.share.toast.verifyRegistration.desc"),


    /**
     * Although the constants are named BETSLIPCONTAINER_CONTENT_*, most of these identifiers sit
     * under "betsliphistorydetail". A few do not: TICKET_TYPE uses "ticket.detail.title", and
     * TICKET_CODE uses "evlafen.short.code".
     */
    BETSLIPCONTAINER_CONTENT_TITLE("betsliphistorydetail.topbar.title"),
    BETSLIPCONTAINER_CONTENT_TICKET_TYPE("ticket.detail.title"),
    /**
     * The `%s` slot sits in the middle of this template. Filling it with "RESETTLED" gives
     * "betsliphistorydetail.state.RESETTLED.label", which is exactly the identifier of
     * BETSLIPHISTORYDETAIL_STATE_RESETTLED_LABEL.
     */
    BETSLIPCONTAINER_CONTENT_TICKET_STATUS("betsliphistorydetail.state.%s.label"),
    BETSLIPCONTAINER_CONTENT_USER_ANONYMOUS("betsliphistorydetail.user.anonymous"),
    /**
     * The zero-inspirations case has its own identifier, ending in ".noinspirations". It is not
     * built from the ".pluralized" entry.
     */
    BETSLIPCONTAINER_CONTENT_TICKET_INSPIRATIONS("betsliphistorydetail.descriptionrow.sharedinta.pluralized"),
    BETSLIPCONTAINER_CONTENT_TICKET_INSPIRATIONS_ZERO("betsliphistorydetail.descriptionrow.sharedinta.noinspirations"),
    BETSLIPCONTAINER_CONTENT_TICKET_CODE("evlafen.short.code"),
    /**
     * This is "betslipcontainer.bonuses.title". It is distinct from
     * BETSLIPCONTAINER_CONTENT_BONUSES_TITLE, which has an extra ".content" segment.
     */
    COMBINED_BETSLIPS_BONUSES_TITLE("betslipcontainer.bonuses.title"),
    /**
     * Filling this template with "BONUS_MONEY" gives the identifier of
     * BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TYPE_BONUS_MONEY. Filling it with "label" gives that
     * of BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TYPE_LABEL. The plain entries and the template
     * therefore name the same texts.
     */
    BETSLIPCONTAINER_CONTENT_BONUS_TYPE("betslipcontainer.content.bonuses.detail.type.%s"),
    BETSLIPCONTAINER_CONTENT_TICKET_INFO("betsliphistorydetail.playerdates.title"),
    BETSLIPCONTAINER_CONTENT_TICKET_DATE("betsliphistorydetail.date.label"),
    BETSLIPCONTAINER_CONTENT_TICKET_EVALUATED("betsliphistorydetail.footer.evaluated.time.label"),
    BETSLIPCONTAINER_CONTENT_TICKET_PAYED_OUT("betsliphistorydetail.footer.payout.time.label"),
    BETSLIPCONTAINER_CONTENT_TICKET_ID("betsliphistorydetail.playerdates.ticket.label"),
    BETSLIPCONTAINER_CONTENT_VISIT_SHOP("betsliphistorydetail.footer.payout.time.visit.shop.text"),
    BETSLIPCONTAINER_CONTENT_GROUP_LABEL("betsliphistorydetail.group.label"),
    BETSLIPCONTAINER_CONTENT_GROUP_ODDS_LABEL("betsliphistorydetail.group.odds.label"),
    /**
     * The footer buttons share "betsliphistorydetail.footer.<action>.button.tooltip". Share uses
     * "share.link", and share-to-arena uses "sharetoticketarena".
     */
    BETSLIPCONTAINER_CONTENT_BUTTON_SHARE("betsliphistorydetail.footer.share.link.button.tooltip"),
    BETSLIPCONTAINER_CONTENT_BUTTON_RECREATE("betsliphistorydetail.footer.recreate.button.tooltip"),
    BETSLIPCONTAINER_CONTENT_BUTTON_LIVESCORE("betsliphistorydetail.footer.livescore.button.tooltip"),
    BETSLIPCONTAINER_CONTENT_BUTTON_CLAIM("betsliphistorydetail.footer.claim.button.tooltip"),
    BETSLIPCONTAINER_CONTENT_BUTTON_SHARE_ARENA("betsliphistorydetail.footer.sharetoticketarena.button.tooltip"),
    BETSLIPCONTAINER_CONTENT_BUTTON_CANCEL("betsliphistorydetail.footer.cancel.button.tooltip"),
    BETSLIPCONTAINER_CONTENT_BUTTON_DELETE("betsliphistorydetail.footer.delete.button.tooltip"),
    /**
     * The cancel and delete dialogs are parallel sets of six under "canceldialog" and
     * "deletedialog". The dialog title is the ".header" segment, and the outcomes sit under
     * ".result".
     */
    BETSLIPCONTAINER_CONTENT_CANCEL_DESCRIPTION("betsliphistorydetail.canceldialog.description"),
    BETSLIPCONTAINER_CONTENT_CANCEL_TITLE("betsliphistorydetail.canceldialog.header"),
    BETSLIPCONTAINER_CONTENT_CANCEL_CONFIRM("betsliphistorydetail.canceldialog.button.confirm"),
    BETSLIPCONTAINER_CONTENT_CANCEL_DECLINE("betsliphistorydetail.canceldialog.button.decline"),
    BETSLIPCONTAINER_CONTENT_CANCEL_ERROR("betsliphistorydetail.canceldialog.result.error"),
    BETSLIPCONTAINER_CONTENT_CANCEL_SUCCESS("betsliphistorydetail.canceldialog.result.success"),
    BETSLIPCONTAINER_CONTENT_DELETE_DESCRIPTION("betsliphistorydetail.deletedialog.description"),
    BETSLIPCONTAINER_CONTENT_DELETE_TITLE("betsliphistorydetail.deletedialog.header"),
    BETSLIPCONTAINER_CONTENT_DELETE_CONFIRM("betsliphistorydetail.deletedialog.button.confirm"),
    BETSLIPCONTAINER_CONTENT_DELETE_DECLINE("betsliphistorydetail.deletedialog.button.decline"),
    BETSLIPCONTAINER_CONTENT_DELETE_ERROR("betsliphistorydetail.deletedialog.result.error"),
    BETSLIPCONTAINER_CONTENT_DELETE_SUCCESS("betsliphistorydetail.deletedialog.result.success"),
    BETSLIPCONTAINER_CONTENT_COMBINATIONS_TITLE("betsliphistorydetail.combinations.stakes"),
    BETSLIPCONTAINER_CONTENT_COMBINATIONS("betsliphistorydetail.combinations.stakes.combinations"),
    BETSLIPCONTAINER_CONTENT_COMBINATIONS_STAKES("betsliphistorydetail.combinations.stakes.stake"),
    BETSLIPCONTAINER_CONTENT_COMBINATIONS_POSSIBLE_WIN_TITLE("betsliphistorydetail.combinations.winnings"),
    BETSLIPCONTAINER_CONTENT_COMBINATIONS_POSSIBLE_WIN("betsliphistorydetail.combinations.winnings.header.possible.win.label"),
    BETSLIPCONTAINER_CONTENT_COMBINATIONS_HEADER_RIGHT("betsliphistorydetail.combinations.winnings.header.right.label"),
    BETSLIPCONTAINER_CONTENT_COBINATIONS_HEADER_FROM("betsliphistorydetail.combinations.winnings.header.from.label"),
    BETSLIPCONTAINER_CONTENT_COBINATIONS_HEADER_TO("betsliphistorydetail.combinations.winnings.header.to.label"),
    BETSLIPCONTAINER_CONTENT_COMBINATIONS_HEADER_WRONG("betsliphistorydetail.combinations.winnings.header.wrong.label"),
    /**
     * These two combinations units end in ".pluralized". So do the inspirations entry,
     * BETSLIPCONTAINER_CONTENT_GROUPS_SELECTION_PLURALIZED and the breakdown errors entry. The
     * ending is part of the identifier string itself.
     */
    BETSLIPCONTAINER_CONTENT_COMBINATIONS_WINNING_NUM_HITS("betsliphistorydetail.combinations.winnings.units.numOfHits.pluralized"),
    BETSLIPCONTAINER_CONTENT_COMBINATIONS_WINNING_NUM_ERRORS("betsliphistorydetail.combinations.winnings.units.numOfErrors.pluralized"),
    BETSLIPCONTAINER_CONTENT_GROUPS_SELECTION_PLURALIZED("betsliphistorydetail.group.selection.pluralized"),
    BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_TITLE("betsliphistorydetail.footer.sharetoticketarena.tooltip.title"),
    BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_DESCRIPTION("betsliphistorydetail.footer.sharetoticketarena.tooltip.description"),
    BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_SUCCESS("betsliphistorydetail.sharetoticketarena.success.message"),
    /**
     * The general share error uses "betsliphistorydetail.termsandconditions.generalerror.header",
     * unlike its share-to-arena siblings.
     */
    BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_GENERAL_ERROR("betsliphistorydetail.termsandconditions.generalerror.header"),
    BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_BANNED_ERROR("betsliphistorydetail.sharetoticketarena.error.banned.message"),
    BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_BANNED_ERROR_TITLE("betsliphistorydetail.sharetoticketarena.error.banned.header"),
    BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_BANNED_PERMANENTLY_ERROR("betsliphistorydetail.sharetoticketarena.error.banned.permanently.message"),
    /**
     * These three JALVEDOR_CONTAINER_* entries share the
     * "betsliphistorydetail.footer.sharetoticketarena.notverified.tooltip" stem, ending in button,
     * description and title.
     */
    JALVEDOR_CONTAINER_CONTENT_SHARE_TO_ARENA_TOOLTIP_BUTTON("betsliphistorydetail.footer.sharetoticketarena.notverified.tooltip.button"),
    JALVEDOR_CONTAINER_CONTENT_SHARE_TO_ARENA_TOOLTIP_NOT_VERIFIED_DESCRIPTION("betsliphistorydetail.footer.sharetoticketarena.notverified.tooltip.description"),
    JALVEDOR_CONTAINER_CONTENT_SHARE_TO_ARENA_TOOLTIP_NOT_VERIFIED_TITLE("betsliphistorydetail.footer.sharetoticketarena.notverified.tooltip.title"),
    /**
     * This RESETTLED label lives under "betsliphistorydetail".
     * JALVEDOR_HISTORY_STATE_RESETTLED_LABEL uses "betsliphistoryoverview", so the two are
     * independent translations.
     */
    BETSLIPHISTORYDETAIL_STATE_RESETTLED_LABEL("betsliphistorydetail.state.RESETTLED.label"),
    /**
     * The copy-ticket modal sits under "betslipcontainer.modal.copyticket". Its buttons are named
     * "accept" and "reject".
     */
    BETSLIPCONTAINER_MODAL_COPYTICKET_TITLE("betslipcontainer.modal.copyticket.title"),
    BETSLIPCONTAINER_MODAL_COPYTICKET_DESCRIPTION("betslipcontainer.modal.copyticket.description"),
    BETSLIPCONTAINER_MODAL_COPYTICKET_BUTTON_ACCEPT("betslipcontainer.modal.copyticket.button.accept"),
    BETSLIPCONTAINER_MODAL_COPYTICKET_BUTTON_REJECT("betslipcontainer.modal.copyticket.button.reject"),
    /**
     * This follows the CURRENCY_<code> pattern, giving "core.currency.LP". It is declared here,
     * away from the other currency entries.
     */
    CURRENCY_LP("core.currency.LP"),

    BETSLIPCONTAINER_FOOTER_LOGGIN("betslipcontainer.footer.loggin"),
    BETSLIPCONTAINER_FOOTER_PAY_UNSUPPORTED("betslipcontainer.footer.pay.unsupported"),
    BETSLIPCONTAINER_CONTENT_ERROR_RETRY("betslipcontainer.error.retry"),

    BETSLIPCONTAINER_JALVEDOR_TYPE_TITLE("betslipcontainer.header.betsliptype.type.title"),

    BETSLIPCONTAINER_CONTENT_FINANCIAL_APPLY_FOR_CHAMPIONSHIP("betslipcontainer.content.financials.applyforchampionship"),
    BETSLIPCONTAINER_PREPARE_ERROR_TITLE("betslipcontainer.prepare.error.title"),
    BETSLIPCONTAINER_PREPARE_TITLE("betslipcontainer.prepare.title"),
    /**
     * Filling this template with "IMS_INTERNAL_ERROR" gives
     * "betslipcontainer.alert.IMS_INTERNAL_ERROR.message", the identifier of
     * BETSLIPCONTAINER_ALERT_IMS_INTERNAL_ERROR_MESSAGE.
     */
    BETSLIPCONTAINER_ALERT_TYPE("betslipcontainer.alert.%s.message"),
    BETSLIPCONTAINER_ACCEPTODDS_BUTTON("betslipcontainer.acceptodds.button"),
    /**
     * This identifier is character for character the same as BETSLIPCONTAINER_ALERT_TYPE's. The
     * two constants differ only in name and ordinal.
     */
    BETSLIPCONTAINER_ALERT_MESSAGE("betslipcontainer.alert.%s.message"),
    BETSLIPCONTAINER_ALERT_IMS_INTERNAL_ERROR_SET_LIMIT_BUTTON("betslipcontainer.alert.IMS_INTERNAL_ERROR.set.limit.button"),
    BETSLIPCONTAINER_ALERT_IMS_INTERNAL_ERROR_MESSAGE("betslipcontainer.alert.IMS_INTERNAL_ERROR.message"),
    /**
     * The slot follows an underscore inside one segment. Filling it with "X" gives
     * "betslipcontainer.alert.IMS_INTERNAL_ERROR_X.message", which BETSLIPCONTAINER_ALERT_TYPE
     * also produces when filled with "IMS_INTERNAL_ERROR_X".
     */
    BETSLIPCONTAINER_ALERT_IMS_INTERNAL_ERROR_MESSAGE_PARAM("betslipcontainer.alert.IMS_INTERNAL_ERROR_%s.message"),
    /**
     * The singular and plural leg alerts are separate entries, "LEG_NOT_ACTIVE" and
     * "LEGS_NOT_ACTIVE". Each has a ".button.1" segment.
     */
    BETSLIPCONTAINER_ALERT_LEG_NOT_ACTIVE_BUTTON_1("betslipcontainer.alert.LEG_NOT_ACTIVE.button.1"),
    BETSLIPCONTAINER_ALERT_LEGS_NOT_ACTIVE_BUTTON_1("betslipcontainer.alert.LEGS_NOT_ACTIVE.button.1"),
    BETSLIPCONTAINER_ALERT_TITLE("betslipcontainer.alert.title"),

    /**
     * The activation descriptions end in upper-case status segments (ELIGIBLE, ELIGIBLE_FORBIDDEN,
     * ELIGIBLE_CHOSEN, NOT_ELIGIBLE, OFFERED). The activate button uses a lowercase
     * "button.activate" path under the same stem.
     */
    BETSLIPCONTAINER_CONTENT_BONUSES_ACTIVATION_BUTTON_ACTIVATE("betslipcontainer.content.bonuses.activation.button.activate"),
    BETSLIPCONTAINER_CONTENT_BONUSES_ACTIVATION_DESCRIPTION_ELIGIBLE("betslipcontainer.content.bonuses.activation.description.ELIGIBLE"),
    BETSLIPCONTAINER_CONTENT_BONUSES_ACTIVATION_DESCRIPTION_ELIGIBLE_FORBIDDEN("betslipcontainer.content.bonuses.activation.description.ELIGIBLE_FORBIDDEN"),
    BETSLIPCONTAINER_CONTENT_BONUSES_ACTIVATION_DESCRIPTION_ELIGIBLE_CHOSEN("betslipcontainer.content.bonuses.activation.description.ELIGIBLE_CHOSEN"),
    BETSLIPCONTAINER_CONTENT_BONUSES_ACTIVATION_DESCRIPTION_NOT_ELIGIBLE("betslipcontainer.content.bonuses.activation.description.NOT_ELIGIBLE"),
    BETSLIPCONTAINER_CONTENT_BONUSES_ACTIVATION_DESCRIPTION_OFFERED("betslipcontainer.content.bonuses.activation.description.OFFERED"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DESCRIPTION_LABEL("betslipcontainer.content.bonuses.description.label"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_PRICE_LABEL("betslipcontainer.content.bonuses.detail.price.label"),
    /**
     * Bonus detail statuses end in upper-case segments under "detail.status".
     * BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_STATUS_LABEL is the lowercase ".label" sibling under
     * the same stem.
     */
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_STATUS_ACTIVE("betslipcontainer.content.bonuses.detail.status.ACTIVE"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_STATUS_OFFERED("betslipcontainer.content.bonuses.detail.status.OFFERED"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_STATUS_DEPOSITED("betslipcontainer.content.bonuses.detail.status.DEPOSITED"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_STATUS_WAGERING("betslipcontainer.content.bonuses.detail.status.WAGERING"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_STATUS_CANCELLED("betslipcontainer.content.bonuses.detail.status.CANCELLED"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_STATUS_FINISHED("betslipcontainer.content.bonuses.detail.status.FINISHED"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_STATUS_REWARD("betslipcontainer.content.bonuses.detail.status.REWARD"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_STATUS_EXPIRED("betslipcontainer.content.bonuses.detail.status.EXPIRED"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_STATUS_COMPLETED("betslipcontainer.content.bonuses.detail.status.COMPLETED"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_STATUS_WAGERING_BE("betslipcontainer.content.bonuses.detail.status.WAGERING_BE"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_STATUS_AVAILABLE("betslipcontainer.content.bonuses.detail.status.AVAILABLE"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_STATUS_LABEL("betslipcontainer.content.bonuses.detail.status.label"),
    BETSLIPCONTAINER_CONTENT_BONUSES_SHOP_TERMS_AND_CONDITIONS_TEXT("betslipcontainer.content.bonuses.shop.terms.and.conditions.text"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TERMS_AND_CONDITIONS_TEXT("betslipcontainer.content.bonuses.detail.terms.and.conditions.text"),
    /**
     * The constant name says PLACEHOLDER, but the identifier ends in ".label".
     */
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TERMS_AND_CONDITIONS_PLACEHOLDER("betslipcontainer.content.bonuses.detail.terms.and.conditions.label"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TYPE_BONUS_MONEY("betslipcontainer.content.bonuses.detail.type.BONUS_MONEY"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TYPE_DEPOSIT_BONUS("betslipcontainer.content.bonuses.detail.type.DEPOSIT_BONUS"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TYPE_DEPOSIT_WITHOUT_WAGERING("betslipcontainer.content.bonuses.detail.type.DEPOSIT_WITHOUT_WAGERING"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TYPE_DIRECT_CASH("betslipcontainer.content.bonuses.detail.type.DIRECT_CASH"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TYPE_LABEL("betslipcontainer.content.bonuses.detail.type.label"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TYPE_ODDS_MULTIPLIER("betslipcontainer.content.bonuses.detail.type.ODDS_MULTIPLIER"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TYPE_RFB_WITH_DEPOSIT("betslipcontainer.content.bonuses.detail.type.RFB_WITH_DEPOSIT"),
    BETSLIPCONTAINER_CONTENT_BONUSES_DETAIL_TYPE_RISK_FREE_BET("betslipcontainer.content.bonuses.detail.type.RISK_FREE_BET"),
    BETSLIPCONTAINER_CONTENT_BONUSES_EMPTY_LABEL("betslipcontainer.content.bonuses.empty.label"),
    BETSLIPCONTAINER_CONTENT_BONUSES_EMPTY_TRY_AGAIN("betslipcontainer.content.bonuses.empty.try.again"),
    BETSLIPCONTAINER_CONTENT_BONUSES_EXPIRES_LABEL("betslipcontainer.content.bonuses.expires.label"),
    BETSLIPCONTAINER_CONTENT_BONUSES_GENERAL_LABEL("betslipcontainer.content.bonuses.general.label"),
    BETSLIPCONTAINER_CONTENT_BONUSES_OFFERED_DIALOG_BUTTON_ACTIVATE("betslipcontainer.content.bonuses.offered.dialog.button.activate"),
    BETSLIPCONTAINER_CONTENT_BONUSES_OFFERED_DIALOG_TEXT("betslipcontainer.content.bonuses.offered.dialog.text"),
    BETSLIPCONTAINER_CONTENT_BONUSES_PRICE_LABEL("betslipcontainer.content.bonuses.price.label"),
    BETSLIPCONTAINER_CONTENT_BONUSES_REQUIREMENTS_LABEL("betslipcontainer.content.bonuses.requirements.label"),
    BETSLIPCONTAINER_CONTENT_BONUSES_SHOP_BUTTON_BUY("betslipcontainer.content.bonuses.shop.button.buy"),
    BETSLIPCONTAINER_CONTENT_BONUSES_SHOP_BUTTON_NO("betslipcontainer.content.bonuses.shop.button.no"),
    BETSLIPCONTAINER_CONTENT_BONUSES_SHOP_BUTTON_PURCHASED("betslipcontainer.content.bonuses.shop.button.purchased"),
    BETSLIPCONTAINER_CONTENT_BONUSES_SHOP_BUTTON_YES("betslipcontainer.content.bonuses.shop.button.yes"),
    BETSLIPCONTAINER_CONTENT_BONUSES_SHOP_DESCRIPTION_ERROR("betslipcontainer.content.bonuses.shop.description.error"),
    BETSLIPCONTAINER_CONTENT_BONUSES_SHOP_DESCRIPTION_PURCHASED("betslipcontainer.content.bonuses.shop.description.purchased"),
    BETSLIPCONTAINER_CONTENT_BONUSES_SHOP_DESCRIPTION_SUCCESS("betslipcontainer.content.bonuses.shop.description.success"),
    BETSLIPCONTAINER_CONTENT_BONUSES_SPORT_LABEL("betslipcontainer.content.bonuses.sport.label"),
    BETSLIPCONTAINER_CONTENT_BONUSES_TAB_AVAILABLE_TITLE("betslipcontainer.content.bonuses.tab.available.title"),
    BETSLIPCONTAINER_CONTENT_BONUSES_TAB_SHOP_TITLE("betslipcontainer.content.bonuses.tab.shop.title"),
    BETSLIPCONTAINER_CONTENT_BONUSES_TITLE("betslipcontainer.content.bonuses.title"),
    BETSLIPCONTAINER_CONTENT_BONUSES_VALUE_LABEL("betslipcontainer.content.bonuses.value.label"),
    /**
     * The bonus-condition key and value templates sit under a top-level "bonusconditions" stem,
     * outside "betslipcontainer". Filling both with the same segment yields
     * "bonusconditions.key.<s>" and "bonusconditions.value.<s>".
     */
    BETSLIPCONTAINER_CONTENT_BONUSES_CONDITIONS_VALUE("bonusconditions.value.%s"),
    BETSLIPCONTAINER_CONTENT_BONUSES_CONDITIONS_KEY("bonusconditions.key.%s"),
    BETSLIPCONTAINER_CONTENT_BREAKDOWN_COLUMN_ERRORS("betslipcontainer.content.breakdown.column.errors"),
    BETSLIPCONTAINER_CONTENT_BREAKDOWN_COLUMN_WINS("betslipcontainer.content.breakdown.column.wins"),
    BETSLIPCONTAINER_CONTENT_BREAKDOWN_COLUMN_WIN_FROM("betslipcontainer.content.breakdown.column.win.from"),
    BETSLIPCONTAINER_CONTENT_BREAKDOWN_COLUMN_WIN_TO("betslipcontainer.content.breakdown.column.win.to"),
    BETSLIPCONTAINER_CONTENT_BREAKDOWN_COMBINATIONS_COLUMN_COMBINATIONS("betslipcontainer.content.breakdown.combinations.column.combinations"),
    BETSLIPCONTAINER_CONTENT_BREAKDOWN_COMBINATIONS_COLUMN_WIN("betslipcontainer.content.breakdown.combinations.column.win"),
    BETSLIPCONTAINER_CONTENT_BREAKDOWN_COMBINATIONS_TRIGGER("betslipcontainer.content.breakdown.combinations.trigger"),
    /**
     * The errors breakdown ends in ".pluralized", while the wins breakdown at
     * BETSLIPCONTAINER_CONTENT_BREAKDOWN_WINS does not.
     */
    BETSLIPCONTAINER_CONTENT_BREAKDOWN_ERRORS("betslipcontainer.content.breakdown.errors.pluralized"),
    BETSLIPCONTAINER_CONTENT_BREAKDOWN_WINS("betslipcontainer.content.breakdown.wins"),
    BETSLIPCONTAINER_CONTENT_BREAKDOWN_HEADLINE("betslipcontainer.content.breakdown.headline"),
    BETSLIPCONTAINER_CONTENT_COMBINATIONS_ADVANCED_COLUMN_COMBINATION("betslipcontainer.content.combinations.advanced.column.combination"),
    BETSLIPCONTAINER_CONTENT_COMBINATIONS_ADVANCED_COLUMN_GROUP("betslipcontainer.content.combinations.advanced.column.group"),
    BETSLIPCONTAINER_CONTENT_COMBINATIONS_HEADLINE("betslipcontainer.content.combinations.headline"),
    BETSLIPCONTAINER_CONTENT_COMBINATIONS_TAB_ADVANCED("betslipcontainer.content.combinations.tab.advanced"),
    BETSLIPCONTAINER_CONTENT_COMBINATIONS_TAB_BASIC("betslipcontainer.content.combinations.tab.basic"),
    BETSLIPCONTAINER_CONTENT_EMPTYBETSLIP_SUBTITLE("betslipcontainer.content.emptybetslip.subtitle"),
    BETSLIPCONTAINER_CONTENT_EMPTYBETSLIP_TITLE("betslipcontainer.content.emptybetslip.title"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_BONUS("betslipcontainer.content.financials.bonus"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_BONUSAMOUNT("betslipcontainer.content.financials.bonusamount"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_BOTTOMSHEET_BALANCE("betslipcontainer.content.financials.bottomsheet.balance"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_BOTTOMSHEET_CONFIRM("betslipcontainer.content.financials.bottomsheet.confirm"),
    /**
     * The bottom-sheet account and loyalty entries end in upper case ("ACCOUNT",
     * "LOYALTY_POINTS"). The constant for the latter is shortened to LP.
     */
    BETSLIPCONTAINER_CONTENT_FINANCIALS_BOTTOMSHEET_ACCOUNT("betslipcontainer.content.financials.bottomsheet.ACCOUNT"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_BOTTOMSHEET_HEADING("betslipcontainer.content.financials.bottomsheet.heading"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_BOTTOMSHEET_LP("betslipcontainer.content.financials.bottomsheet.LOYALTY_POINTS"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_HANDLINGFEE("betslipcontainer.content.financials.handlingfee"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_LOYALTYPOINTSGAINED("betslipcontainer.content.financials.loyaltypointsgained"),
    /**
     * Financial final segments often differ from the constant names. LOYALTYPOINTSSTAKE is
     * "loyaltypointsstaketotal", NETWIN is "winnet" and PAYMENT is "payment".
     */
    BETSLIPCONTAINER_CONTENT_FINANCIALS_LOYALTYPOINTSSTAKE("betslipcontainer.content.financials.loyaltypointsstaketotal"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_NETWIN("betslipcontainer.content.financials.winnet"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_PAYINTAXCOEFFICIENT("betslipcontainer.content.financials.payintaxcoefficient"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_PAYMENT("betslipcontainer.content.financials.payment"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_SECONDWIN("betslipcontainer.content.financials.secondwin"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_STAKETOTAL("betslipcontainer.content.financials.staketotal"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_TAXAMOUNT("betslipcontainer.content.financials.taxamount"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_TOPAY("betslipcontainer.content.financials.topay"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_TOTALODDS("betslipcontainer.content.financials.totalodds"),
    BETSLIPCONTAINER_CONTENT_FINANCIALS_WINGROSS("betslipcontainer.content.financials.wingross"),
    BETSLIPCONTAINER_CONTENT_GROUPS_FIX("betslipcontainer.content.groups.fix"),
    BETSLIPCONTAINER_CONTENT_GROUPS_SELECTION("betslipcontainer.content.groups.selection"),
    BETSLIPCONTAINER_CONTENT_GROUPS_GROUP("betslipcontainer.content.groups.group"),
    BETSLIPCONTAINER_CONTENT_GROUPS_ODDS("betslipcontainer.content.groups.odds"),
    /**
     * The leg badges reuse "core." identifiers. FINISHED maps to "core.state.closed" and PLACED
     * maps to "core.live.placed", so these texts are shared in name with the core stem.
     */
    BETSLIPCONTAINER_CONTENT_LEG_BADGE_FINISHED("core.state.closed"),
    BETSLIPCONTAINER_CONTENT_LEG_BADGE_LIVE("core.live.badge"),
    BETSLIPCONTAINER_CONTENT_LEG_BADGE_FIX("core.fix.badge"),
    BETSLIPCONTAINER_CONTENT_LEG_BADGE_PLACED("core.live.placed"),
    BETSLIPCONTAINER_CONTENT_LEG_BADGE_SUSPENDED("core.state.suspended"),
    /**
     * The odds-change options end in ACCEPT_ALL, ACCEPT_UP and REJECT. The
     * COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_* entries use the same three suffixes under
     * "core.odds.policy", though their constants are named ACCEPT, RISING and MANUAL.
     */
    BETSLIPCONTAINER_CONTENT_ODDSCHANGES_ACCEPT_ALL("betslipcontainer.content.oddschanges.ACCEPT_ALL"),
    BETSLIPCONTAINER_CONTENT_ODDSCHANGES_ACCEPT_UP("betslipcontainer.content.oddschanges.ACCEPT_UP"),
    BETSLIPCONTAINER_CONTENT_ODDSCHANGES_REJECT("betslipcontainer.content.oddschanges.REJECT"),
    BETSLIPCONTAINER_CONTENT_RETAIL_SWITCHER("betslipcontainer.content.retail.switcher"),
    BETSLIPCONTAINER_COUNTEROFFERDIALOG_BUTTON_ACCEPT("betslipcontainer.counterofferdialog.button.accept"),
    BETSLIPCONTAINER_COUNTEROFFERDIALOG_BUTTON_REJECT("betslipcontainer.counterofferdialog.button.reject"),
    /**
     * This block holds nine ticket type labels, including NONE, under
     * "betslipcontainer.header.betsliptype.type". BETSLIPCONTAINER_JALVEDOR_TYPE_TITLE is the
     * lowercase ".title" sibling under the same stem.
     */
    BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_AKO("betslipcontainer.header.betsliptype.type.AKO"),
    BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_EXPERT("betslipcontainer.header.betsliptype.type.EXPERT"),
    BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_FALC("betslipcontainer.header.betsliptype.type.FALC"),
    BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_GROUP_COMBI("betslipcontainer.header.betsliptype.type.GROUP_COMBI"),
    BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_LEG_COMBI("betslipcontainer.header.betsliptype.type.LEG_COMBI"),
    BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_LUCKY_LOSER("betslipcontainer.header.betsliptype.type.LUCKY_LOSER"),
    BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_NONE("betslipcontainer.header.betsliptype.type.NONE"),
    BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_PROFI("betslipcontainer.header.betsliptype.type.PROFI"),
    BETSLIPCONTAINER_HEADER_BETSLIPTYPE_TYPE_SOLO("betslipcontainer.header.betsliptype.type.SOLO"),
    BETSLIPCONTAINER_HEADER_TITLE("betslipcontainer.header.title"),
    BETSLIPCONTAINER_MODAL_BUTTON_OPEN_DETAIL("betslipcontainer.modal.button.open.detail"),
    BETSLIPCONTAINER_MODAL_BUTTON_RECREATE("betslipcontainer.modal.button.recreate"),
    BETSLIPCONTAINER_MODAL_BUTTON_RETAIL("betslipcontainer.modal.button.retail"),
    BETSLIPCONTAINER_MODAL_BUTTON_SHARE_ARENA("betslipcontainer.modal.button.share.arena"),
    /**
     * The counteroffer modal has four entries. The first repeats the word as its own final segment
     * ("counteroffer.counteroffer").
     */
    BETSLIPCONTAINER_MODAL_COUNTEROFFER_COUNTEROFFER("betslipcontainer.modal.counteroffer.counteroffer"),
    BETSLIPCONTAINER_MODAL_COUNTEROFFER_HEADLINE("betslipcontainer.modal.counteroffer.headline"),
    BETSLIPCONTAINER_MODAL_COUNTEROFFER_TEXT("betslipcontainer.modal.counteroffer.text"),
    BETSLIPCONTAINER_MODAL_COUNTEROFFER_TIME("betslipcontainer.modal.counteroffer.time"),
    BETSLIPCONTAINER_MODAL_DELETE_BUTTON_CONFIRM("betslipcontainer.modal.delete.button.confirm"),
    BETSLIPCONTAINER_MODAL_DELETE_TEXT("betslipcontainer.modal.delete.text"),
    BETSLIPCONTAINER_MODAL_DELETE_TITLE("betslipcontainer.modal.delete.title"),
    BETSLIPCONTAINER_MODAL_PLACED_HEADLINE("betslipcontainer.modal.placed.headline"),
    BETSLIPCONTAINER_MODAL_PLACED_TEXT("betslipcontainer.modal.placed.text"),
    BETSLIPCONTAINER_MODAL_PREPARED_HEADLINE("betslipcontainer.modal.prepared.headline"),
    BETSLIPCONTAINER_MODAL_PREPARED_TEXT("betslipcontainer.modal.prepared.text"),
    BETSLIPCONTAINER_MODAL_SETTINGS_TITLE("betslipcontainer.modal.settings.title"),
    BETSLIPCONTAINER_MODAL_EVLAFEN_SHARE_SHARED_TEXT("betslipcontainer.modal.evlafen.share.shared.text"),
    /**
     * The place button has two variants that add one segment to "betslipcontainer.place.button":
     * upper-case ".LP" and lowercase ".otp".
     */
    BETSLIPCONTAINER_PLACE_BUTTON("betslipcontainer.place.button"),
    BETSLIPCONTAINER_PLACE_BUTTON_LP("betslipcontainer.place.button.LP"),
    BETSLIPCONTAINER_PLACE_BUTTON_OTP("betslipcontainer.place.button.otp"),
    BETSLIPCONTAINER_PREPARE_BUTTON("betslipcontainer.prepare.button"),
    BETSLIPUSERSETTINGS_LABEL_STAKE("betslipusersettings.label.stake"),
    BETSLIPUSERSETTINGS_SECTION_ODDS("betslipusersettings.section.odds"),
    BETSLIPUSERSETTINGS_SECTION_QUICK_STAKES("betslipusersettings.section.quick.stakes"),
    BETSLIPUSERSETTINGS_SECTION_VIEWS("betslipusersettings.section.views"),
    /**
     * The settings form results sit under "betslipusersettings.form", while the section and label
     * entries have no "form" segment.
     */
    BETSLIPUSERSETTINGS_SUCCESS("betslipusersettings.form.success"),
    BETSLIPUSERSETTINGS_ERROR("betslipusersettings.form.error"),
    COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_ACCEPT("core.odds.policy.ACCEPT_ALL"),
    COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_RISING("core.odds.policy.ACCEPT_UP"),
    COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_MANUAL("core.odds.policy.REJECT"),
    /**
     * These advanced-mode entries use camelCase final segments ("jalvedorAdvancedMode",
     * "combiAdvancedMode").
     */
    BETSLIPUSERSETTINGS_BETSLIPADVANCEDMODE("betslipusersettings.jalvedorAdvancedMode"),
    BETSLIPUSERSETTINGS_COMBIADVANCEDMODE("betslipusersettings.combiAdvancedMode"),
    COMBINED_BETSLIPS_LOYALTY_POINTS("core.loyaltypoint"),
    /**
     * Settings save and input errors reuse generic "core." identifiers: "core.save" and three
     * under "core.error".
     */
    COMBINED_BETSLIPS_SETTINGS_ACCEPT("core.save"),
    COMBINED_BETSLIPS_SETTINGS_SMALLER_THAN_INPUT("core.error.smaller.than.number"),
    COMBINED_BETSLIPS_SETTINGS_GREATER_THAN_INPUT("core.error.greater.than.number"),
    COMBINED_BETSLIPS_SETTINGS_MISSING_VALUE_INPUT("core.error.missing.value"),

    JALVEDOR_HISTORY_STATE_RESETTLED_LABEL("betsliphistoryoverview.state.RESETTLED.label"),
    JALVEDOR_HISTORY_ERROR_NO_TICKETS("betsliphistoryoverview.no.ticket"),
    JALVEDOR_HISTORY_ERROR_NO_TICKETS_DESCRIPTION("betsliphistoryoverview.no.ticket.adjust.filter"),
    /**
     * The not-found texts sit under "betsliphistorydetail" despite the JALVEDOR_HISTORY prefix.
     * The other history entries use "betsliphistoryoverview".
     */
    JALVEDOR_HISTORY_NOT_FOUND_TITLE("betsliphistorydetail.not.found.title"),
    JALVEDOR_HISTORY_NOT_FOUND_DELETED_DESCRIPTION("betsliphistorydetail.not.found.deleted.description"),
    /**
     * These overview segments use underscores ("filter_no_tickets", "share_selected_count"). The
     * DESCRIPTION and ACTION entries add "_desc" and "_action" inside the same segment, not as a
     * new dotted segment.
     */
    JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS("betsliphistoryoverview.filter_no_tickets"),
    JALVEDOR_HISTORY_SHARE_SELECTED_COUNT("betsliphistoryoverview.share_selected_count"),
    JALVEDOR_HISTORY_SHARE_SHARE_BUTTON("betsliphistoryoverview.share_share_button"),
    JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS_DESCRIPTION("betsliphistoryoverview.filter_no_tickets_desc"),
    JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS_ACTION("betsliphistoryoverview.filter_no_tickets_action"),
    JALVEDOR_HISTORY_GO_TO_HOME_PAGE("betsliphistoryoverview.go_to_home_page"),
    /**
     * The not-logged-in title segment is upper case ("NOT_LOGGED_IN"), and the description is
     * lowercase ("not_logged_in_desc"). The description is not the title plus a suffix.
     */
    JALVEDOR_HISTORY_ERROR_NOT_LOGGED_IN("betsliphistoryoverview.NOT_LOGGED_IN"),
    JALVEDOR_HISTORY_ERROR_NOT_LOGGED_IN_DESCRIPTION("betsliphistoryoverview.not_logged_in_desc"),
    JALVEDOR_HISTORY_ERROR_LOAD_FAILED("betsliphistoryoverview.load_failed"),
    JALVEDOR_HISTORY_ERROR_LOAD_FAILED_DESCRIPTION("betsliphistoryoverview.load_failed_desc"),
    JALVEDOR_HISTORY_RELOAD("betsliphistoryoverview.reload"),
    JALVEDOR_HISTORY_LEGS_COUNT("betsliphistoryoverview.opportunities"),
    JALVEDOR_HISTORY_LEGS_COUNT_SUFFIX("betsliphistoryoverview.opportunities.pluralized"),
    JALVEDOR_HISTORY_CASH_OUT("betsliphistoryoverview.cashout"),
    /**
     * Possible winnings and the returned text sit under "betsliphistorydetail.footer", not under
     * the overview stem the neighbouring entries use.
     */
    JALVEDOR_HISTORY_POSSIBLE_WINNINGS("betsliphistorydetail.footer.possible.winnings"),
    JALVEDOR_HISTORY_RETURNED("betsliphistorydetail.footer.refunded.deposit"),
    /**
     * This template overlaps the JALVEDOR_HISTORY_OVERVIEW_MODE_* entries. For example, "AKO" gives
     * "betsliphistoryoverview.mode.AKO", the same identifier as JALVEDOR_HISTORY_OVERVIEW_MODE_AKO.
     */
    JALVEDOR_HISTORY_MODE("betsliphistoryoverview.mode.%s"),
    /**
     * Without the ".%s" this template is exactly JALVEDOR_HISTORY_FILTER_MODE_TITLE. The title sits
     * at the parent identifier, and each filled slot sits one segment below it.
     */
    JALVEDOR_HISTORY_FILTER_TYPE("betsliphistoryoverview.filter.type.%s"),
    /**
     * Filter title, reset and apply reuse "core.filter" identifiers. The remaining filter headings
     * sit under "betsliphistoryoverview.filter".
     */
    JALVEDOR_HISTORY_FILTER_TITLE("core.filter.filtersheader"),
    JALVEDOR_HISTORY_FILTER_RESET("core.filter.active.cancel"),
    JALVEDOR_HISTORY_FILTER_APPLY("core.filter.showresults"),
    JALVEDOR_HISTORY_FILTER_FROM_TITLE("betsliphistoryoverview.filter.date.from"),
    JALVEDOR_HISTORY_FILTER_TO_TITLE("betsliphistoryoverview.filter.date.to"),
    JALVEDOR_HISTORY_FILTER_TYPE_TITLE("betsliphistoryoverview.filter.product"),
    /**
     * Without the ".%s" this template equals JALVEDOR_HISTORY_FILTER_TYPE_TITLE. The section
     * heading and its per-product options share one identifier stem.
     */
    JALVEDOR_HISTORY_FILTER_PRODUCT("betsliphistoryoverview.filter.product.%s"),
    /**
     * The category heading uses "productcategory" as one segment, while the product heading is
     * "filter.product".
     */
    JALVEDOR_HISTORY_FILTER_CATEGORY_TITLE("betsliphistoryoverview.filter.productcategory"),
    JALVEDOR_HISTORY_FILTER_STATUS_TITLE("betsliphistoryoverview.filter.status"),
    JALVEDOR_HISTORY_FILTER_MODE_TITLE("betsliphistoryoverview.filter.type"),
    JALVEDOR_HISTORY_TICKET_NUMBER("betsliphistoryoverview.ticketNumber"),

    /**
     * The accept-changes options end in upper-case NONE, IGNORE and UPWARD. The title and message
     * are lowercase siblings under the same "accept.changes" stem.
     */
    JALVEDOR_EARLY_CASH_OUT_MODAL_TITLE("betslipearlycashout.modal.title"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_TITLE("betslipearlycashout.modal.accept.changes.title"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_MESSAGE("betslipearlycashout.modal.accept.changes.message"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_NONE("betslipearlycashout.modal.accept.changes.NONE"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_IGNORE("betslipearlycashout.modal.accept.changes.IGNORE"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_UPWARD("betslipearlycashout.modal.accept.changes.UPWARD"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_SUBMIT("betslipearlycashout.modal.submit"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_REFRESH("betslipearlycashout.modal.refresh"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_CLOSE("betslipearlycashout.modal.close"),
    JALVEDOR_EARLY_CASH_OUT_MODAL_SUCCESS_MESSAGE("betslipearlycashout.modal.success.message"),
    /**
     * This template sits under "betsliphistorydetail.footer", not under "betslipearlycashout". The
     * slot is the last segment after "ecMessageStatuses".
     */
    JALVEDOR_EARLY_CASH_OUT_FOOTER_MESSAGE_STATUSES_TYPE("betsliphistorydetail.footer.ecMessageStatuses.%s"),
    /**
     * The disabled label adds one ".disabled" segment to
     * "betslipearlycashout.footer.cashout.label".
     */
    JALVEDOR_EARLY_CASH_OUT_BUTTON_LABEL("betslipearlycashout.footer.cashout.label"),
    JALVEDOR_EARLY_CASH_OUT_BUTTON_LABEL_DISABLED("betslipearlycashout.footer.cashout.label.disabled"),

    TICKET_DETAIL_EARLYCASHOUT_PAYING_ERROR_TITLE("ticket.detail.earlycashout.paying.error.title"),

    /**
     * The logout dialog's OK button reuses "login.dialog.ok", not a "logoutall" identifier.
     */
    LOGOUT_ALL_TITLE("logoutall.automatic.logout.title"),
    LOGOUT_ALL_MESSAGE("logoutall.automatic.logout.message"),
    LOGOUT_ALL_OK("login.dialog.ok"),

    /**
     * SMS authentication identifiers start with the segment "2FA", and some segments are camelCase
     * ("smsCode"). The resend and blocked entries nest further under "smsCode.resend" and
     * "blocked".
     */
    SMS_AUTHENTICATION_SCREEN_TITLE("2FA.screen.title"),
    SMS_AUTHENTICATION_INFO_SUCCESS("2FA.info.success"),
    SMS_AUTHENTICATION_INFO_FAIL("2FA.info.fail"),
    SMS_AUTHENTICATION_TITLE("2FA.title"),
    SMS_AUTHENTICATION_DESC("2FA.desc"),
    SMS_AUTHENTICATION_SMS_CODE_TITLE("2FA.smsCode.title"),
    SMS_AUTHENTICATION_SMS_PLACEHOLDER("2FA.smsCode.placeholder"),
    SMS_AUTHENTICATION_SMS_CODE_FAIL("2FA.smsCode.fail"),
    SMS_AUTHENTICATION_SMS_CODE_RESEND_TITLE("2FA.smsCode.resend.title"),
    SMS_AUTHENTICATION_SMS_CODE_RESEND_BUTTON("2FA.smsCode.resend.button"),
    SMS_AUTHENTICATION_BUTTON("2FA.auth.button"),
    SMS_AUTHENTICATION_SUPPORT_BUTTON("2FA.contact.support"),
    SMS_AUTHENTICATION_BLOCKED_TITLE("2FA.blocked.title"),
    SMS_AUTHENTICATION_BLOCKED_DESC("2FA.blocked.desc"),
    SMS_AUTHENTICATION_BLOCKED_CONTACT_TITLE("2FA.blocked.contact.title"),

    ODD_TOP_BADGE("odd.top.badge"),
    PREMADE_AKO_ODDBOOSTER_TITLE("premade.ako.oddbooster.title"),
    MOST_BET_MATCHES_TITLE("mostbetmatches.title"),

    /**
     * Ticket-detail financials sit under "betsliphistorydetail.footer". Several segments differ
     * from the constant names: HANDLING_FEE_AMOUNT is "processing.fee.label" and BONUS_AMOUNT is
     * "odds.bonus.label".
     */
    JALVEDOR_DETAIL_FINANCIALS_TOTAL_ODDS("betsliphistorydetail.footer.odds.total.label"),
    JALVEDOR_DETAIL_FINANCIALS_PD_PAID("betsliphistorydetail.footer.payin.label"),
    JALVEDOR_DETAIL_FINANCIALS_PD_LOYALTY_POINTS("betsliphistorydetail.footer.placement.details.loyalty.points.label"),
    JALVEDOR_DETAIL_FINANCIALS_PD_POINTS_PAID("betsliphistorydetail.footer.placement.details.points.paid.label"),
    JALVEDOR_DETAIL_FINANCIALS_PD_HANDLING_FEE_AMOUNT("betsliphistorydetail.footer.processing.fee.label"),
    JALVEDOR_DETAIL_FINANCIALS_PAYIN_TAX_COEFICIENT("betsliphistorydetail.footer.payinCoefficient.label"),
    JALVEDOR_DETAIL_FINANCIALS_STAKE_TOTAL("betsliphistorydetail.footer.stake.total.label"),
    JALVEDOR_DETAIL_FINANCIALS_BONUS_AMOUNT("betsliphistorydetail.footer.odds.bonus.label"),
    JALVEDOR_DETAIL_FINANCIALS_PAYOUT_DETAIL_GROSS_WINNING("betsliphistorydetail.footer.gross.win.label"),
    JALVEDOR_DETAIL_FINANCIALS_TAX_AMOUNT("betsliphistorydetail.footer.tax.amount.label"),
    /**
     * The POTENTIAL_WINNING constant maps to "betsliphistoryoverview.refunded.deposit".
     * JALVEDOR_HISTORY_RETURNED uses "betsliphistorydetail.footer.refunded.deposit", so the two
     * are distinct identifiers.
     */
    JALVEDOR_DETAIL_FINANCIALS_POTENTIAL_WINNING("betsliphistoryoverview.refunded.deposit"),
    JALVEDOR_DETAIL_FINANCIALS_POTENTIAL_WINNING_ALT("betsliphistorydetail.footer.potential.winning.alt.label"),

    /**
     * Leg-copy results live under "inspireleg.result" with success and error endings.
     */
    JALVEDOR_DETAIL_COPY_LEG_SUCCESS("betsliphistorydetail.inspireleg.result.success"),
    JALVEDOR_DETAIL_COPY_LEG_ERROR("betsliphistorydetail.inspireleg.result.error"),

    JALVEDOR_DETAIL_BONUSES("betsliphistorydetail.bonuses"),

    /**
     * These fifteen upper-case mode entries are interleaved with non-mode entries (REAL_WINNINGS,
     * STAKE, TITLE, ODDS) in no sorted order. The MAXI_LOTTERY variants add an underscore part
     * inside one segment, as in "MAXI_LOTTERY_TROJKA".
     */
    JALVEDOR_HISTORY_OVERVIEW_MODE_TRIPLE("betsliphistoryoverview.mode.TRIPLE"),
    JALVEDOR_HISTORY_OVERVIEW_MODE_SOLO("betsliphistoryoverview.mode.SOLO"),
    JALVEDOR_HISTORY_OVERVIEW_MODE_MAXI_LOTTERY_MELOUN("betsliphistoryoverview.mode.MAXI_LOTTERY_MELOUN"),
    JALVEDOR_HISTORY_OVERVIEW_REAL_WINNINGS("betsliphistoryoverview.real.winnings"),
    JALVEDOR_HISTORY_OVERVIEW_STAKE("betsliphistoryoverview.stake"),
    JALVEDOR_HISTORY_OVERVIEW_MODE_EXPERT("betsliphistoryoverview.mode.EXPERT"),
    JALVEDOR_HISTORY_OVERVIEW_MODE_GROUP_COMBI("betsliphistoryoverview.mode.GROUP_COMBI"),
    JALVEDOR_HISTORY_OVERVIEW_MODE_MAXI_LOTTERY_MICUDA("betsliphistoryoverview.mode.MAXI_LOTTERY_MICUDA"),
    JALVEDOR_HISTORY_OVERVIEW_TITLE("betsliphistoryoverview.title"),
    JALVEDOR_HISTORY_OVERVIEW_MODE_SIX("betsliphistoryoverview.mode.SIX"),
    JALVEDOR_HISTORY_OVERVIEW_MODE_MAXI_LOTTERY("betsliphistoryoverview.mode.MAXI_LOTTERY"),
    JALVEDOR_HISTORY_OVERVIEW_MODE_LUCKY_LOSER("betsliphistoryoverview.mode.LUCKY_LOSER"),
    /**
     * The slot sits under "filter.category". The category heading,
     * JALVEDOR_HISTORY_FILTER_CATEGORY_TITLE, uses "filter.productcategory" instead, so the heading
     * is not this template's stem.
     */
    JALVEDOR_HISTORY_OVERVIEW_FILTER_CATEGORY("betsliphistoryoverview.filter.category.%s"),
    JALVEDOR_HISTORY_OVERVIEW_MODE_LEG_COMBI("betsliphistoryoverview.mode.LEG_COMBI"),
    JALVEDOR_HISTORY_OVERVIEW_MODE_MELON("betsliphistoryoverview.mode.MELON"),
    JALVEDOR_HISTORY_OVERVIEW_MODE_FALC("betsliphistoryoverview.mode.FALC"),
    JALVEDOR_HISTORY_OVERVIEW_MODE_MAXI_LOTTERY_TROJKA("betsliphistoryoverview.mode.MAXI_LOTTERY_TROJKA"),
    JALVEDOR_HISTORY_OVERVIEW_ODDS("betsliphistoryoverview.odds"),
    /**
     * Without the ".%s" this template equals JALVEDOR_HISTORY_FILTER_STATUS_TITLE. The status
     * heading and the per-status labels share one identifier stem.
     */
    JALVEDOR_HISTORY_OVERVIEW_FILTER_STATUS("betsliphistoryoverview.filter.status.%s"),
    JALVEDOR_HISTORY_OVERVIEW_MODE_AKO("betsliphistoryoverview.mode.AKO"),
    JALVEDOR_HISTORY_OVERVIEW_MODE_PROFI("betsliphistoryoverview.mode.PROFI"),
    /**
     * Online and retail filters are lowercase plain entries under "filter". They are not filled
     * through the category or status templates.
     */
    JALVEDOR_HISTORY_OVERVIEW_FILTER_ONLINE("betsliphistoryoverview.filter.online"),
    JALVEDOR_HISTORY_OVERVIEW_FILTER_RETAIL("betsliphistoryoverview.filter.retail"),

    /**
     * The notification hub entries share "notificationhub". The delete outcomes end in
     * "success.message" and "error.message".
     */
    NOTIFICATION_HUB_HEADER_TITLE("notificationhub.header.title"),
    NOTIFICATION_HUB_EMPTY_TITLE("notificationhub.empty.title"),
    NOTIFICATION_HUB_EMPTY_MESSAGE("notificationhub.empty.message"),
    NOTIFICATION_HUB_DELETE_SUCCESS_MESSAGE("notificationhub.delete.success.message"),
    NOTIFICATION_HUB_DELETE_ERROR_MESSAGE("notificationhub.delete.error.message"),

    /**
     * Elapsed-time texts keep the single and the many cases as separate entries ("oneminuteago"
     * versus "minutesago", "onehourago" versus "hoursago"). Yesterday and now have their own
     * entries, with no "one day" variant.
     */
    TIME_ELAPSED_NOW("timeelapsed.now"),
    TIME_ELAPSED_ONE_MINUTE_AGO("timeelapsed.oneminuteago"),
    TIME_ELAPSED_MINUTES_AGO("timeelapsed.minutesago"),
    TIME_ELAPSED_ONE_HOUR_AGO("timeelapsed.onehourago"),
    TIME_ELAPSED_HOURS_AGO("timeelapsed.hoursago"),
    TIME_ELAPSED_YESTERDAY("timeelapsed.yesterday"),
    TIME_ELAPSED_DAYS_AGO("timeelapsed.daysago"),

    /**
     * This identifier is under the camelCase stem "panicButton" and ends in "block.button".
     */
    PANIC_BUTTON_BANNER_TITLE("panicButton.block.button"),

    ANALYSES_TITLE_ALL("match.analyses.all"),
    /**
     * The hour filters use "1h" and "3h", digit first, as single segments.
     */
    ANALYSES_FILTER_1_H("match.analyses.filter.1h"),
    ANALYSES_FILTER_3_H("match.analyses.filter.3h"),
    ANALYSES_FILTER_TODAY("match.analyses.filter.today"),
    ANALYSES_FILTER_TOMORROW("match.analyses.filter.tomorrow"),
    ANALYSES_FILTER_DAY_MONDAY("match.analyses.filter.day.monday"),
    ANALYSES_FILTER_DAY_TUESDAY("match.analyses.filter.day.tuesday"),
    ANALYSES_FILTER_DAY_WEDNESDAY("match.analyses.filter.day.wednesday"),
    ANALYSES_FILTER_DAY_THURSDAY("match.analyses.filter.day.thursday"),
    ANALYSES_FILTER_DAY_FRIDAY("match.analyses.filter.day.friday"),
    ANALYSES_FILTER_DAY_SATURDAY("match.analyses.filter.day.saturday"),
    ANALYSES_FILTER_DAY_SUNDAY("match.analyses.filter.day.sunday"),
    /**
     * This identifier ends with a dot and has no `%s`. Appending "monday" gives
     * "match.analyses.filter.day.monday", the identifier of ANALYSES_FILTER_DAY_MONDAY, and each
     * of the seven lowercase day names matches one entry above. The trailing comma after this last
     * entry is allowed by Kotlin.
     */
    ANALYSES_FILTER_DAY_PREFIX("match.analyses.filter.day."),
}
