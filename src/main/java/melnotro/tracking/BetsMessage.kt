package melnotro.tracking

import melnotro.betting.event.ErrorMessage

/** A message of a placed jalvedor as sent to analytics: its online code and the error it carries. */
data class BetsMessage(val onlineCode: String, val error: ErrorMessage)
