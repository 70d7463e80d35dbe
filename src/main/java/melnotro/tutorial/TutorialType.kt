package melnotro.tutorial

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One tutorial page: its title, text and image URL (passed to the page dialog in its arguments). */
@Parcelize
data class TutorialType(
    private val headline: String?,
    private val description: String?,
    val image: String?,
) : Parcelable {
    fun getTitle(): String? = headline

    fun getText(): String? = description

    fun getImageUrl(): String? = image
}
