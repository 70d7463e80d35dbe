/*
 * Maps a filter from JSON, reading its id from filterid and its name from nameFilter.
 */
package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName

data class FilterItem(
    @SerializedName("filterid")
    val id: String?,
    val sportId: String?,
    @SerializedName("nameFilter")
    val name: String?,
    val order: Int?
)
