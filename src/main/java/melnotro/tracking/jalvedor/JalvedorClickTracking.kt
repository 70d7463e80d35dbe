package melnotro.tracking.jalvedor

import cz.pelvalin.fortuna.utils.analytics.Analytics

/** An odd button took a bet off the jalvedor (bet slip). */
fun Analytics.jalvedorRemoveBet() = logEvent("jalvedor_removeBet")

/** An odd button put a bet on the jalvedor (bet slip), which shows its summary. */
fun Analytics.trackJalvedorSummary() = logEvent("jalvedor_summary")
