package cz.pelvalin.fortuna.usecases

import app.content.FlowSupplier
import app.content.UserFlowAccessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import melnotro.auth.UserState

/** Whether a user is signed in (the login flow of [userFlowAccessor] holds a User), without repeats. */
class ObserveIsUserLoggedInUseCaseImpl(
    private val userFlowAccessor: UserFlowAccessor,
) : FlowSupplier {
    override fun invoke(): Flow<Boolean> =
        (userFlowAccessor.userFlow as Flow<UserState?>).map { it is UserState.User }.distinctUntilChanged()
}
