package fortuna.core.live.domain

import melnotro.state.ViewStateStore

/**
 * Stores the ids of the user's favourite live matches (replacing the stored list); the overview reads them back
 * through the same store.
 */
class SaveFavoriteMatchIdsUseCase(
    private val favoriteMatchIds: ViewStateStore
) {
    operator fun invoke(ids: List<String>) {
        favoriteMatchIds.setItems(ids)
    }
}
