/*
 * Adapts a stored branch office entity into a map cluster item placed at the entity's latitude and
 * longitude.
 */
package cz.pelvalin.fortuna.model.branchoffice

import com.google.android.gms.maps.model.LatLng

import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeEntity

import com.google.maps.android.clustering.ClusterItem

data class BranchOffice(val branchOffice: BranchOfficeEntity) : ClusterItem {
    override fun getPosition(): LatLng = LatLng(branchOffice.getLatitude(), branchOffice.getLongitude())
    /**
     * No title, snippet or z-index is supplied; each of these returns null.
     */
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null
}
