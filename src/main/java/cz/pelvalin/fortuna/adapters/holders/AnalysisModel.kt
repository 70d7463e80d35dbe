/*
 * Fills one analysis row from an AnalysisEntity. The title, date and time come from the entity,
 * and a Glide image is clipped to rounded corners. The body text gets its line limit only once the
 * title has been laid out. A tap anywhere on the row passes the entity's match id to the listener
 * given in the constructor. Set item before bind runs.
 */
package cz.pelvalin.fortuna.adapters.holders

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar

import com.bumptech.glide.Glide

import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.utils.TimeFormatter

import fortuna.core.persistence.database.room.entity.AnalysisEntity

import com.airbnb.epoxy.EpoxyModelWithHolder
import melnotro.common.ImageUrlResolver

abstract class AnalysisModel(val listener: (String) -> Unit) : EpoxyModelWithHolder<AnalysisModel.AnalysisHolder>() {

    lateinit var item: AnalysisEntity

    override fun bind(holder: AnalysisHolder) {
        bindHolder(holder)
    }

    class AnalysisHolder : KotlinHolder() {
        val title by bindView<TextView>(R.id.title)
        val progress by bindView<ContentLoadingProgressBar>(R.id.progress)
        val image by bindView<ImageView>(R.id.image)
        val date by bindView<TextView>(R.id.date)
        val time by bindView<TextView>(R.id.time)
        val text by bindView<TextView>(R.id.text)
    }

    open fun bindHolder(holder : AnalysisHolder) {
        with(holder) {
            title.text = item.title
            date.text = TimeFormatter.format("d.M.yyyy", item.eventDate)
            time.text = TimeFormatter.format("HH:mm", item.eventDate)
            // The title's lineCount is only known after layout, so the check is posted to run
            // later.
            title.post { adjustTitleLines(this, this@AnalysisModel) }

            val matchImageId = ImageUrlResolver.resolve(view.context, item.imageId)

            with(view) {
                Glide.with(this)
                    .load(matchImageId)
                    .into(image)
                // The image is clipped to the outline, so the corners come out rounded by this
                // radius.
                val radius = resources.getDimensionPixelSize(R.dimen.homePageCornerRadius)
                image.outlineProvider = CornerOutlineProvider(radius)
                image.clipToOutline = true

                setOnClickListener { notifyMatchClicked(this@AnalysisModel, it) }
            }
        }
    }

    // The text gets one line when the title takes two, otherwise two lines.
    private fun adjustTitleLines(holder: AnalysisHolder, model: AnalysisModel) {
        if (holder.title.lineCount == 2) {
            holder.text.maxLines = 1
        } else {
            holder.text.maxLines = 2
        }

        // The HTML in the entity's text is turned into plain text, and its markup is dropped.
        holder.text.text = Html.fromHtml(model.item.text).toString()
    }

    private fun notifyMatchClicked(model: AnalysisModel, view : View) {
        // Only the match id reaches the listener. The clicked view is not used.
        model.listener.invoke(model.item.matchId)
    }
}
