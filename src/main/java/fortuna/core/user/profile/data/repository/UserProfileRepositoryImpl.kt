/*
 * Caches avatar items by username in a state flow and fills that cache from the avatar list
 * endpoint. A load requests only the usernames not yet in the map and merges the response in. A
 * refresh empties the map and advances a counter, so loads started before it drop their results.
 */
package fortuna.core.user.profile.data.repository

import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import fortuna.core.user.profile.data.UserProfileApi
import melnotro.akos.store.PremadeAkoStore
import app.avatar.AvatarListItem
import app.avatar.UserInfoDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withContext

internal class UserProfileRepositoryImpl(
    private val api: UserProfileApi
) : PremadeAkoStore {

    private val avatarMap = MutableStateFlow<Map<String, AvatarListItem>>(emptyMap())

    /** Incremented by each refresh so loads started earlier do not refill the cleared cache. */
    private val generation = AtomicInteger(0)

    override fun observeAkos(): MutableStateFlow<Map<String, AvatarListItem>> = avatarMap

    override suspend fun loadAvatarMap(usernames: List<*>, brand: String) {
        withContext(Dispatchers.IO) {
            // Taken before the network call and compared again when merging, to detect a refresh
            // in between.
            val loadGeneration = generation.get()
            val currentMap = avatarMap.value
            // Only request avatars that are not cached yet
            val usersToLoad = usernames.filterIsInstance<String>().toSet() - currentMap.keys
            if (usersToLoad.isEmpty()) {
                return@withContext
            }

            val data = apiCall {
                val usernameList = usersToLoad.map { UserInfoDto(null, it, brand) }
                api.loadAvatarList(usernameList)
            }

            // Any non-success result leaves the map unchanged.
            if (data is ApiResult.Success) {
                val responseMap = data.data.associate { it.username to AvatarListItem(it.username, it.hotUser) }
                // Example: a load reads generation 0 and a refresh then moves it to 1, so the
                // response is discarded instead of refilling the cleared map.
                avatarMap.update { if (generation.get() == loadGeneration) it + responseMap else it }
            }
        }
    }

    override suspend fun refreshAkos() {
        generation.incrementAndGet()
        avatarMap.emit(emptyMap())
    }
}
