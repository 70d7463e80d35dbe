package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A progress spinner over the whole screen while a request runs (LoginActivity's login), with the
 * "message" argument under it when given. It cannot be cancelled: the caller dismisses it.
 */
class FullScreenLoadingDialog : DialogFragment() {

    /** The tag the caller shows it under, so it can tell whether one is already added. */
    var dialogTag: String? = null
        private set

    fun setDialogTag(tag: String) {
        dialogTag = tag
    }

    /** Shows the dialog under [tag], remembering the tag. */
    fun showDialog(manager: FragmentManager, tag: String) {
        setDialogTag(tag)
        show(manager, tag)
    }

    /** Replaces the message under the spinner, also while the dialog is shown. */
    fun setMessage(message: String) {
        arguments?.putString("message", message)
        val content = dialog?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? LinearLayout ?: return
        (content.getChildAt(1) as? TextView)?.let { it.text = message }
            ?: content.addView(TextView(content.context).apply { text = message; gravity = Gravity.CENTER })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val context = requireContext()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            arguments?.getString("message")?.let { message ->
                addView(TextView(context).apply { text = message; gravity = Gravity.CENTER })
            }
        }
        return Dialog(context).apply {
            setContentView(content)
            window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    companion object {
        fun newInstance(message: String?) = FullScreenLoadingDialog().apply {
            arguments = bundleOf("message" to message)
        }
    }
}
