/*
 * Builds one Epoxy model per open-source library, handing each both click callbacks and the
 * library itself.
 */
package cz.pelvalin.fortuna.adapters

import com.airbnb.epoxy.EpoxyController

import cz.pelvalin.fortuna.requestModelBuildOnChange
import cz.pelvalin.fortuna.adapters.holders.OsLibraryHolderModel
import cz.pelvalin.fortuna.model.OsLibrary

class OsLibrariesController(
        private val onItemClick: (OsLibrary) -> Unit,
        private val onItemLicenceClick: (OsLibrary) -> Unit) : EpoxyController() {

    var items: List<OsLibrary> by requestModelBuildOnChange(emptyList())

    override fun buildModels() {
        items.forEach {
            add(OsLibraryHolderModel(onItemClick, onItemLicenceClick).apply {
                // The name alone is the id, so two libraries with the same name get the same id.
                id(it.name)
                item(it)
            })
        }
    }
}
