package melnotro.util

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

/**
 * The chooser a web page's file input opens: a picture from the gallery or a new photo from the
 * camera. The photo's target survives recreation through the saved state.
 */
class FileChooserHelper(savedInstanceState: Bundle?) {
    private var cameraUri: Uri? = savedInstanceState?.getString(STATE_CAMERA_URI)?.let(Uri::parse)
    private var resolver: ContentResolver? = null

    fun createIntent(context: Context): Intent {
        val pick = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        resolver = context.applicationContext.contentResolver
        cameraUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        val camera = cameraUri?.let { Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, it) }
        return Intent.createChooser(pick, null).apply {
            camera?.let { putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(it)) }
        }
    }

    fun saveState(outState: Bundle) {
        outState.putString(STATE_CAMERA_URI, cameraUri?.toString())
    }

    /** The chosen file: the picked one, else the camera's photo; null when the user cancelled. */
    fun parseResult(resultCode: Int, data: Intent?): Uri? {
        val chosen = if (resultCode == Activity.RESULT_OK) data?.data ?: cameraUri else null
        if (chosen != cameraUri) cameraUri?.let { resolver?.delete(it, null, null) }
        return chosen
    }

    private companion object {
        const val STATE_CAMERA_URI = "file-chooser-camera-uri"
    }
}
