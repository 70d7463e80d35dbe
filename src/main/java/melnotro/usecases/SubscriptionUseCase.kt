package melnotro.usecases

import app.home.SubscriptionSource

/** A use case over the match detail's live subscription (SubscriptionUseCaseFactory builds it). */
class SubscriptionUseCase(private val source: SubscriptionSource)
