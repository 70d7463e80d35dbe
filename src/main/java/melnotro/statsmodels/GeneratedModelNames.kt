package melnotro.statsmodels

// The Epoxy processor names a generated model after its base with a trailing "_"; in this tree the
// generated models carry their own names (ExpandCollapseHeaderHolderModel, ...). These are the
// "_" names some statistics controllers use for them.
typealias BallSportOverviewFormHolderModel_ = BallSportOverviewFormHolderModel
typealias CommonScorersHolderModel_ = CommonScorersHolderModel
typealias EmptyPlaceholderModel_ = EmptyPlaceholderModel
typealias ExpandCollapseHeaderHolderModel_ = ExpandCollapseHeaderHolderModel
typealias LegendHolderModel_ = LegendHolderModel
typealias MutualMatchesHolderModel_ = MutualMatchesHolderModel
typealias StatisticsMatchHolderModel_ = StatisticsMatchHolderModel
typealias FilterRow_ = FilterRow
typealias TeamNameHeaderRow_ = TeamNameHeaderRow
typealias OverUnderDuelRow_ = OverUnderDuelRow
typealias OverviewRow_ = OverviewRow
typealias OverviewFormRow_ = FormRow
typealias OverviewFootballRow_ = FootballOverviewModel

// Ladder rows under the names the controllers give them: a plain ladder row is the one whose tie
// column stays empty without ties; the form rows, with or without ties, show rank, team and streak;
// the tennis ladder's header is the tournament header (gender, no surface).
typealias OverviewRow = SportOverviewTieHolderModel
typealias FormRow = BallSportOverviewFormHolderModel
typealias FormTiedRow = BallSportOverviewFormHolderModel
typealias TennisLadderHeaderModel = TennisTournamentHeaderModel
