/*
 * Defines a closed set of string tags, each naming one screen element such as a button, tab, card,
 * carousel or text field, roughly grouped by screen. Each constant carries its tag in `text`, and
 * callers should read that property rather than the constant's `name`. The two strings are equal
 * for every constant except two, which are marked below. Constant names are unique and neither
 * differing text matches another entry, so no two constants share a tag.
 */
package fortuna.core.test

/**
 * Silences the IDE spell checker for the identifiers and strings below; each tag text keeps
 * exactly the spelling written here.
 */
@Suppress("SpellCheckingInspection")
enum class TestingTagsEnum(val text: String) {
    /**
     * Ordinals follow declaration order starting at 0 here, so inserting a constant anywhere but
     * the end renumbers every later one; `text` does not depend on position.
     */
    AcceptedTicket("AcceptedTicket"),
    /**
     * This text has an underscore that the constant name lacks, so
     * `valueOf("AcceptedTicket_PrepareSameTicketButton")` throws IllegalArgumentException; turning
     * this tag back into a constant needs a search of `entries` by `text`.
     */
    AcceptedTicketPrepareSameTicketButton("AcceptedTicket_PrepareSameTicketButton"),
    AcceptedTicketShowTickets("AcceptedTicketShowTickets"),
    AcceptedTicketEvlaFenShareButton("AcceptedTicketEvlaFenShareButton"),
    FabButton("FabButton"),
    FabButtonImg("FabButtonImg"),
    FabButtonMarketNumber("FabButtonMarketNumber"),
    FabButtonMarketNumberImg("FabButtonMarketNumberImg"),
    FabButtonTotalBet("FabButtonTotalBet"),
    FabButtonTotalOdd("FabButtonTotalOdd"),
    FabButtonTotalWin("FabButtonTotalWin"),
    ListOfMatches("ListOfMatches"),
    LiveCarousel("LiveCarousel"),
    // Live
    LiveChatBanner("LiveChatBanner"),
    LiveOverviewDisclaimer("LiveOverviewDisclaimer"),
    /**
     * This tag and `LiveDetailFavoritIcon` both spell `Favorit`, so a search for `Favorite`
     * matches neither.
     */
    LiveOverviewFavoritIcon("LiveOverviewFavoritIcon"),
    LiveOverviewLeagueMatches("LiveOverviewLeagueMatches"),
    LiveOverviewLeagueName("LiveOverviewLeagueName"),
    LiveOverviewLiveTag("LiveOverviewLiveTag"),
    LiveOverviewMarketCount("LiveOverviewMarketCount"),
    LiveOverviewMatchCard("LiveOverviewMatchCard"),
    LiveOverviewMatchCardCompetitor("LiveOverviewMatchCardCompetitor"),
    LiveOverviewMatchCardCompetitorIcon("LiveOverviewMatchCardCompetitorIcon"),
    LiveOverviewMatchCardCompetitorScore("LiveOverviewMatchCardCompetitorScore"),
    LiveOverviewMatchCardCompetitorPeriodScore("LiveOverviewMatchCardCompetitorPeriodScore"),
    LiveOverviewMatchCardCompetitorSection("LiveOverviewMatchCardCompetitorSection"),
    LiveOverviewMatchCardOddsSection("LiveOverviewMatchCardOddsSection"),
    LiveOverviewMatchCardTopSection("LiveOverviewMatchCardTopSection"),
    LiveOverviewStreamIcon("LiveOverviewStreamIcon"),
    LiveSportTab("LiveSportTab"),
    LiveTabs("LiveTabs"),
    LiveOverviewMatchProgress("LiveOverviewMatchProgress"),
    LiveOverviewMatchTime("LiveOverviewMatchTime"),
    LiveDetailTab("LiveDetailTab"),
    LiveDetailTabScoreboard("LiveDetailTabScoreboard"),
    LiveDetailFavoritIcon("LiveDetailFavoritIcon"),

    /**
     * Tags with no screen prefix, like this one, `Filter`, `Tab` and `RadioButtonItem`, name no
     * screen in their text, so two such elements on different screens cannot be told apart by the
     * tag alone.
     */
    OddButton("OddButton"),
    PrematchMarketName("PrematchMarketName"),
    PrematchDetailTab("PrematchDetailTab"),
    /**
     * `PrematchDetailTab` is a prefix of this tag, so only an exact comparison separates the two;
     * a prefix or contains match on the singular also finds this one.
     */
    PrematchDetailTabs("PrematchDetailTabs"),
    PrematchDetailToolbar("PrematchDetailToolbar"),
    PrematchFilters("PrematchFilters"),
    PrematchLeague("PrematchLeague"),
    PrematchOverview("PrematchOverview"),
    PrematchOverviewBetBuilder("PrematchOverviewBetBuilder"),
    PrematchOverviewFilters("PrematchOverviewFilters"),
    PrematchOverviewMirrorButton("PrematchOverviewMirrorButton"),
    PrematchOverviewMatchCardOddsSection("PrematchOverviewMatchCardOddsSection"),
    PrematchOverviewDate("PrematchOverviewDate"),
    PrematchSport("PrematchSport"),
    PrematchSportCount("PrematchSportCount"),
    PrematchCompetitor1Icon("PrematchCompetitor1Icon"),
    PrematchCompetitor1("PrematchCompetitor1"),
    PrematchCompetitor2("PrematchCompetitor2"),
    PrematchCompetitor2Icon("PrematchCompetitor2Icon"),
    PrematchEmptyPage("PrematchEmptyPage"),
    PrematchDetailStakeSplitOddsOverview("PrematchDetailStakeSplitOddsOverview"),
    PrematchDetailStakeSplitBar("PrematchDetailStakeSplitBar"),
    PrematchDetailStakeSplitName("PrematchDetailStakeSplitName"),
    PrematchDetailStakeSplitPercentages("PrematchDetailStakeSplitPercentages"),
    PrematchStakeSplitCard("PrematchStakeSplitCard"),
    PrematchDetailStakeSplitTitle("PrematchDetailStakeSplitTitle"),

    /**
     * These unprefixed stake split tags are different strings from the `PrematchDetailStakeSplit`
     * ones above, so matching on one set never finds elements tagged with the other.
     */
    StakeSplitPercentages("StakeSplitPercentages"),
    StakeSplitName("StakeSplitName"),
    StakeSplitOdds("StakeSplitOdds"),
    StakeSplitGraphs("StakeSplitGraphs"),
    StakeSplitMarketName("StakeSplitMarketName"),
    StakeSplitMarketInfoButton("StakeSplitMarketInfoButton"),

    BackArrowButton("BackArrowButton"),
    MyAccountButton("MyAccountButton"),
    MyAccountIcon("MyAccountIcon"),
    MyAccountText("MyAccountText"),
    SearchButton("SearchButton"),
    Toolbar("Toolbar"),

    ToolbarContent("ToolbarContent"),
    Filter("Filter"),
    ExploreCarousel("ExploreCarousel"),

    HelpAndContactItem("HelpAndContactItem"),
    HelpAndContactTitle("HelpAndContactTitle"),

    MenuCarousel("MenuCarousel"),
    MenuCarouselItem("MenuCarouselItem"),

    PlayCarousel("PlayCarousel"),

    RibonCardName("RibonCardName"),

    SettingItem("SettingItem"),
    SettingItemText("SettingItemText"),
    SettingTitle("SettingTitle"),
    VegasCrossSellGame("VegasCrossSellGame"),
    VegasCrossSellTitle("VegasCrossSellTitle"),

    ChatBanner("ChatBanner"),

    // Homepage
    Homepage("Homepage"),
    HomepageLiveEvents("HomepageLiveEvents"),
    HomepageLiveEventsSeeAllButton("HomepageLiveEventsSeeAllButton"),
    HomepageLiveEventsMatchCard("HomepageLiveEventsMatchCard"),
    HomepageLiveEventsLeagueStripe("HomepageLiveEventsLeagueStripe"),
    HomepageLiveEventsSportTab("HomepageLiveEventsSportTab"),
    HomepagePrematchSeeAllButton("HomepagePrematchSeeAllButton"),
    HomepagePrematchMatchCard("HomepagePrematchMatchCard"),
    HomepageTopCompetitions("HomepageTopCompetitions"),
    HomepageCarousel("HomepageCarousel"),
    HomepageBettingMarathons("HomepageBettingMarathons"),
    HomepageFooter("HomepageFooter"),
    HomepageEvlaFenSection("HomepageEvlaFenSection"),
    HomepageEvlaFenButton("HomepageEvlaFenButton"),
    HomepageKycBanner("HomepageKycBanner"),
    HomepageUpcomingEvents("HomepageUpcomingEvents"),
    HomepagePrematchEventsSportTab("HomepagePrematchEventsSportTab"),

    /**
     * The text is `HomepageTopCompetitionsList`, without `League`, unlike the constant name;
     * `valueOf` on that text throws, so map this tag back through `text`.
     */
    HomepageTopCompetitionsLeagueList("HomepageTopCompetitionsList"),
    /**
     * `HomepageTopCompetitions` is a prefix of every tag in this group, so only exact equality
     * tells the section apart from its leagues.
     */
    HomepageTopCompetitionsSingleLeague("HomepageTopCompetitionsSingleLeague"),
    HomepageTopCompetitionsSingleLeagueName("HomepageTopCompetitionsSingleLeagueName"),
    HomepageTopCompetitionsSingleLeagueIcon("HomepageTopCompetitionsSingleLeagueIcon"),

    HomepagePromotedMatchCards("HomepagePromotedMatchCards"),
    /**
     * This singular tag is a prefix of `HomepagePromotedMatchCards`, so as with the other plural
     * pairs, matching must be exact.
     */
    HomepagePromotedMatchCard("HomepagePromotedMatchCard"),
    PromotedMatchLiveTicker("PromotedMatchLiveTicker"),
    PromotedMatchParticipant1Image("PromotedMatchParticipant1Image"),
    PromotedMatchParticipant2Image("PromotedMatchParticipant2Image"),
    PromotedMatchParticipant1("PromotedMatchParticipant1"),
    PromotedMatchParticipant2("PromotedMatchParticipant2"),
    PromotedMatchCompetitionName("PromotedMatchCompetitionName"),
    PromotedMatchScore("PromotedMatchScore"),
    PromotedMatchCardProgress("PromotedMatchCardProgress"),
    PromotedMatchTime("PromotedMatchTime"),

    JalvedorHistoryItemCard("JalvedorHistoryItemCard"),
    JalvedorHistoryItemEarlyCashOutButton("JalvedorHistoryItemEarlyCashOutButton"),
    TicketPickerButton("TicketPickerButton"),
    TicketDetailActionItem("TicketDetailActionItem"),

    // Ticket Arena
    EvlaFenCard("EvlaFenCard"),
    EvlaFenCardCopyButton("EvlaFenCardCopyButton"),
    EvlaFenCardInspirationPoints("EvlaFenCardInspirationPoints"),
    EvlaFenCardOdd("EvlaFenCardOdd"),
    EvlaFenCardOpportunities("EvlaFenCardOpportunities"),
    EvlaFenCardSportIcon("EvlaFenCardSportIcon"),
    EvlaFenCardStake("EvlaFenCardStake"),
    EvlaFenCardThird("EvlaFenCardThird"),
    EvlaFenCardTicketResultIcon("EvlaFenCardTicketResultIcon"),
    EvlaFenCardTicketType("EvlaFenCardTicketType"),
    /**
     * `EvlaFenCard` and each `EvlaFenCard...` tag above share this prefix; only exact equality
     * isolates the list.
     */
    EvlaFenCards("EvlaFenCards"),
    EvlaFenEmptyTickets("EvlaFenEmptyTickets"),
    EvlaFenFaqSection("EvlaFenFaqSection"),
    EvlaFenFilterButton("EvlaFenFilterButton"),
    EvlaFenLeaderboard("EvlaFenLeaderboard"),
    EvlaFenLeaderboardBetslips("EvlaFenLeaderboardBetslips"),
    EvlaFenLeaderboardInspiration("EvlaFenLeaderboardInspiration"),
    EvlaFenLeaderboardPosition("EvlaFenLeaderboardPosition"),
    EvlaFenLeaderboardUsername("EvlaFenLeaderboardUsername"),
    EvlaFenProfileScreen("EvlaFenProfileScreen"),
    EvlaFenSegmentationFilter("EvlaFenSegmentationFilter"),
    EvlaFenTabs("EvlaFenTabs"),
    EvlaFenTimeFilters("EvlaFenTimeFilters"),
    EvlaFenTopBettorsItem("EvlaFenTopBettorsItem"),
    EvlaFenTopTab("EvlaFenTopTab"),
    EvlaFenUserInspirations("EvlaFenUserInspirations"),

    EvlaFenFilterSection("EvlaFenFilterSection"),
    EvlaFenFilterChip("EvlaFenFilterChip"),
    EvlaFenFilterSlider("EvlaFenFilterSlider"),
    EvlaFenApplyFilterButton("EvlaFenApplyFilterButton"),

    EvlaFenTextField("EvlaFenTextField"),
    Tab("Tab"),
    RadioButtonItem("RadioButtonItem"),
    RadioButtonSelectionCloseButton("RadioButtonSelectionCloseButton"),
    DropdownItemTag("DropdownItemTag"),
    EvlaFenCardUser("EvlaFenCardUser"),

    /**
     * The trailing comma lets constants be appended after this one without editing this line.
     */
    PullRefreshIcon("PullRefreshIcon"),
}
