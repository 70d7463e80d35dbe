package melnotro.user

import kotlinx.coroutines.flow.Flow
import melnotro.auth.UserState

/** The signed-in user, null while nobody is signed in. */
interface ObserveUserUseCase {
    fun observe(): Flow<UserState.User?>
}
