/*
 * Builds one Epoxy model per analysis entity, passing each the click callback, the entity itself
 * and an id joined from its title and match id.
 */
package cz.pelvalin.fortuna.adapters

import com.airbnb.epoxy.EpoxyController

import cz.pelvalin.fortuna.requestModelBuildOnChange
import cz.pelvalin.fortuna.adapters.holders.AnalysisHolderModel

import fortuna.core.persistence.database.room.entity.AnalysisEntity

class AnalysesController(
    private val onClick: (String) -> Unit
) : EpoxyController() {

    var items: List<AnalysisEntity> by requestModelBuildOnChange(emptyList())

    override fun buildModels() {
        items.forEach {
            add(AnalysisHolderModel(onClick).apply {
                // For example, title "Preview" and match id "42" give the id "Preview42".
                id(it.title + it.matchId)
                item(it)
            })
        }
    }
}
