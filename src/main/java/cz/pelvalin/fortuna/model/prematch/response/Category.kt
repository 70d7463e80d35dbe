/*
 * Holds a sport category parsed by Gson, with every field optional and kept as a string.
 */
package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("order")
    val order: String? = null,
    @SerializedName("visible")
    val visible: String? = null,
    @SerializedName("iconFileName")
    val iconFileName: String? = null)
