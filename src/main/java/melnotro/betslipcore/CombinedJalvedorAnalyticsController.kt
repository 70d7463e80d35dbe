package melnotro.betslipcore

/** Analytics of the combined jalvedor; the view model takes it but calls no member of it. */
interface CombinedJalvedorAnalyticsController
