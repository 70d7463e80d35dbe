/*
 * Shows a tutorial intro dialog. newInstance stores a TutorialType in the arguments under "type",
 * and onCreateView reads it back. onCreateView inflates the content layout and switches the text
 * to the redesign color when that flag is set. It then fills the title and text from the type and
 * loads its image through ImageLoader.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.core.widget.ContentLoadingProgressBar
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.persistence.PersistentData
import melnotro.tutorial.TutorialType
import melnotro.image.ImageSourceType
import melnotro.support.ImageLoader
import org.koin.android.ext.android.inject

class TutorialWelcomeDialog : DialogFragment() {

    /**
     * Injected lazily by Koin and read only for the redesign check.
     */
    private val persistentData by inject<PersistentData>()

    companion object {
        fun newInstance(type: TutorialType) = TutorialWelcomeDialog().apply {
            arguments = bundleOf("type" to type)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null view means no content. This happens when the dialog is created without arguments
        // or when ConfigurationManager reports no configuration.
        if (arguments == null || !ConfigurationManager.isConfiguration()) {
            return null
        }

        // The safe cast gives null for anything other than a TutorialType. The layout's default
        // title and text then stay, and no image is loaded.
        val type = requireArguments().getParcelable<Parcelable>("type") as? TutorialType

        val view = inflater.inflate(R.layout.dialog_tutorial_content, container, false)
        val title = view.findViewById<TextView>(R.id.tutorial_dialog_content_title)
        val text = view.findViewById<TextView>(R.id.tutorial_dialog_content_text)
        val imageView = view.findViewById<ImageView>(R.id.imageView_image)
        val imageProgress = view.findViewById<ContentLoadingProgressBar>(R.id.progressbar_image)

        // The same redesign color is applied to both title and text before their content is set.
        if (persistentData.isNewDesign()) {
            ContextCompat.getColor(requireContext(), R.color.tutorialTextColorRedesign).let { color ->
                title.setTextColor(color)
                text.setTextColor(color)
            }
        }

        type?.let { resources ->
            title.setText(resources.getTitle())
            text.setText(resources.getText())

            // The !! throws if the inflated layout lacks the image or progress-bar ids.
            ImageLoader.loadImage(
                imageView!!,
                imageProgress!!,
                resources.getImageUrl(),
                ImageSourceType.RESOURCE
            )
        }

        return view
    }
}
