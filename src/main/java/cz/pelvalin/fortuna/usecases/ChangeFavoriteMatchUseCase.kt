package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase

class ChangeFavoriteMatchUseCase(
    private val saveFavoriteMatchIds: SaveFavoriteMatchIdsUseCase
) {

    suspend operator fun invoke(
        model: LiveOverviewModel,
        sportId: String,
        eventId: String,
    ): LiveOverviewModel {
        // An unknown sport or event returns the model unchanged and saves nothing.
        val page = model.sports.firstOrNull { it.type == sportId } ?: return model
        val event = page.getEventTreeItem(eventId) ?: return model
        val wasFavorite = event.id in model.favorites
        // Toggle: an existing favorite is removed, otherwise the event id is appended.
        val favorites = if (wasFavorite) {
            model.favorites.filter { it != event.id }
        } else {
            model.favorites + event.id
        }

        // Favorites are saved before either page is updated.
        saveFavoriteMatchIds(favorites.toList())
        // Set the event's favorite state in its sport page and also in the favorite page.
        page.setFavorite(!wasFavorite, sportId, event)
        model.favoritePage.setFavorite(!wasFavorite, sportId, event)

        // Return model with the updated favorites.
        return model.copy(favorites = favorites.toSet())
    }
}
