package fortuna.core.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import melnotro.resource.ImageOrColor

/**
 * Draws the picture: an image resource through Coil, its request shaped by imageRequestBuilder
 * (which gets the URL, e.g. for cache keys). A null alignment centres the image.
 */
@Composable
fun ImageOrColor.ImageOrColorResource(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment? = null,
    colorFilter: ColorFilter? = null,
    imageRequestBuilder: (ImageRequest.Builder, String) -> ImageRequest.Builder = { builder, _ -> builder },
) {
    when (this) {
        is ImageResources.ImageResource -> {
            val context = LocalContext.current
            AsyncImage(
                model = imageRequestBuilder(ImageRequest.Builder(context).data(url), url).build(),
                contentDescription = contentDescription,
                modifier = modifier,
                alignment = alignment ?: Alignment.Center,
                contentScale = contentScale,
                colorFilter = colorFilter,
            )
        }
    }
}
