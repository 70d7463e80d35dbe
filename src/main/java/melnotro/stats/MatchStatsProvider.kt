package melnotro.stats

/** Match statistics of the home page's upcoming (pre-match) events (TopPrematchEventsViewModel). */
interface MatchStatsProvider
