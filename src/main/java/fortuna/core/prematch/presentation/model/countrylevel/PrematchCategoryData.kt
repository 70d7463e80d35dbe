package fortuna.core.prematch.presentation.model.countrylevel

import cz.pelvalin.fortuna.model.prematch.response.Category
import cz.pelvalin.fortuna.model.prematch.response.LeagueItem

/**
 * One sport's answer of prematch/categories (the leagues by country): its categories and their
 * leagues.
 */
data class PrematchCategoryData(
    val categories: List<Category>? = null,
    val leagues: List<LeagueItem>? = null,
)
