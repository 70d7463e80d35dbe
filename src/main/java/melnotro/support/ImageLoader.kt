/*
 * For a missing URL, hides both the image view and the progress bar. Otherwise it shows the image
 * view and the progress, then starts a Glide load. The load's listener hides the progress both on
 * success and on failure.
 */
package melnotro.support

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.widget.ContentLoadingProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import melnotro.image.ImageSourceType

/** Loads a page image (tutorial dialogs) with Glide, showing the progress bar until it is done. */
object ImageLoader {
    fun loadImage(imageView: ImageView, progress: ContentLoadingProgressBar, url: String?, type: ImageSourceType) {
        // With a null or empty URL nothing is loaded, and the view is set to GONE so it takes no
        // space.
        if (url.isNullOrEmpty()) {
            progress.hide()
            imageView.visibility = View.GONE
            return
        }
        // Visibility is restored because an earlier call for the same view may have left it GONE.
        imageView.visibility = View.VISIBLE
        progress.show()
        // Glide.with(view) ties the request to the lifecycle of the view's host, so the load stops
        // with it.
        Glide.with(imageView)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    progress.hide()
                    // Returning false lets Glide continue its normal failure handling.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    progress.hide()
                    // Returning false lets Glide put the drawable into the view itself.
                    return false
                }
            })
            .into(imageView)
    }
}
