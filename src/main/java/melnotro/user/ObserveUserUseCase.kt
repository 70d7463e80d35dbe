package melnotro.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import melnotro.auth.UserState

/** The signed-in user, null while nobody is signed in. */
interface ObserveUserUseCase {
    fun observe(): Flow<UserState.User?>
}

/** The user of a flow of UserState (or null), null while nobody is signed in. */
fun signedInUser(userFlow: Flow<*>): Flow<UserState.User?> = userFlow.map { it as? UserState.User }
