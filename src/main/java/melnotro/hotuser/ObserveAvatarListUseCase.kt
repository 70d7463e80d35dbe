package melnotro.hotuser

import app.avatar.AvatarListItem
import kotlinx.coroutines.flow.Flow

/** The known tipsters' avatars by username, as they change. */
interface ObserveAvatarListUseCase {
    operator fun invoke(): Flow<Map<String, AvatarListItem?>>
}
