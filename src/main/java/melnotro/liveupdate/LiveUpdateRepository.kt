package melnotro.liveupdate

/** Live updates of the home page's upcoming (pre-match) events (TopPrematchEventsViewModel). */
interface LiveUpdateRepository
