/*
 * Builds an update alert dialog from the arguments that newInstance stores. With isActual it shows
 * only an "up to date" message and a close button. Otherwise it rewrites the changelog's rgb(...)
 * colors and span color styles into hex font tags, renders the result as HTML, and offers an
 * update button plus a close button unless the update is forced. Button clicks go to the
 * UpdateListener picked in onAttach, and links in the message become clickable once the dialog is
 * shown.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.AboutFragment
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.support.HtmlTagHandler
import melnotro.click.DebouncedDialogClickListener
import fortuna.support.DeviceInfo
import org.koin.android.ext.android.inject
import java.util.regex.Pattern

class UpdateDialog : DialogFragment() {

    /**
     * onAttach fills this with the installed app version when it is still null. onCreateDialog,
     * which runs afterwards, replaces it with a non-empty "lastVersion" argument.
     */
    private var lastVersion: String? = null
    private val translations by inject<TranslationsRepository>()

    /**
     * Each pass handles the first rgb(...) match and replaces every identical occurrence of it.
     * The loop ends when no "rgb" remains or the pattern no longer matches. It returns null if any
     * component is not an integer.
     */
    private fun convertRgbToHex(changelog: String): String? {
        var changelog = changelog

        // Check, if there are any rgb colors
        while (changelog.contains("rgb")) {

            // Find values in parenthesis
            val p = Pattern.compile("rgb\\(([^)]+)\\)")
            val m = p.matcher(changelog)
            if (m.find()) {
                val text = m.group(1)!!

                // Parse them
                val textp = text.replace(" ".toRegex(), "").split(",".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()

                val color: String

                try {

                    // Calculate hex value
                    val hex = Integer.toHexString(Color.rgb(Integer.valueOf(textp[0]), Integer.valueOf(textp[1]), Integer.valueOf(textp[2])))

                    // Drop the alpha component
                    val argb = hex.substring(2)

                    color = "#$argb"

                    // Replace old color with new one
                    changelog = changelog.replace("rgb($text)", color)
                } catch (exception: NumberFormatException) {

                    return null
                }

            } else {
                break
            }
        }

        return changelog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val isActual = requireArguments().getBoolean("isActual")
        val isForce = requireArguments().getBoolean("isForce")
        val ver = requireArguments().getString("lastVersion")
        if (ver?.isNotEmpty() == true) {
            lastVersion = ver
        }

        // activity!! throws if the fragment is not attached when the dialog is built.
        val dialogBuilder = FtnAlertDialog.Builder(activity!!, R.style.BaseDialog)

        if (isActual) {
            dialogBuilder.setTitle(translations.translate("about.dialog.update.title"))
                .setMessage(translations.translate("about.dialog.update.version"))
                .setNegativeButton(translations.translate("about.dialog.close"), null)
                .create()
        } else {
            var changelog = requireArguments().getString("changelog")!!
            // When conversion fails, the raw changelog is kept and the span-to-font rewrite below
            // is skipped.
            val converted = convertRgbToHex(changelog)
            if (converted != null) {
                if (converted != changelog) {
                    changelog = converted
                }
                // `<span style="color:#ff0010;">` becomes `<font color='#ff0010'>`. Every `;"` in
                // the text is turned into `'`, not only those inside span styles.
                changelog = changelog.replace("span style=\"color:".toRegex(), "font color='").replace(";\"".toRegex(), "'").replace("</span>".toRegex(), "</font>")
            }

            // An empty changelog gives a null message instead of an empty Spanned.
            val formattedChangeLog: Spanned? =
                if (changelog.isEmpty()) null
                else Html.fromHtml(changelog, null, HtmlTagHandler())

            dialogBuilder.setTitle(translations.translate("about.dialog.update.title"))
            dialogBuilder.setMessage(formattedChangeLog)
            dialogBuilder.setPositiveButton(
                translations.translate("about.dialog.update"),
                object : DebouncedDialogClickListener() {
                    override fun onSingleClick(dialog: DialogInterface, which: Int) {
                        // The uri is read from the arguments at click time. If onAttach found no
                        // listener, updateListener is uninitialized and this access throws.
                        updateListener.onUpdateClicked(this@UpdateDialog, requireArguments().getString("uri"))
                    }
                }
            )
            // A forced update gets no close button, and the builder is made non-cancelable.
            if (!isForce) {
                dialogBuilder.setNegativeButton(
                    translations.translate("about.dialog.close"),
                    object : DebouncedDialogClickListener() {
                        override fun onSingleClick(dialog: DialogInterface, which: Int) {
                            updateListener.onCloseClicked(this@UpdateDialog)
                        }
                    }
                )
            } else {
                dialogBuilder.setCancelable(false)
            }
        }
        val dialog = dialogBuilder.create()

        // Making links clickable requires the message view, so it is looked up only after the
        // dialog is shown. The view is used only if it is a TextView.
        dialog.setOnShowListener {
            with(dialog.findViewById<View>(android.R.id.message)) {
                if (this is TextView) {
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        return dialog
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (lastVersion == null) {
            lastVersion = DeviceInfo.INSTANCE.appVersionNumber
        }

        // The host activity takes priority. A parent fragment is used only when it is an
        // AboutFragment, which is cast to UpdateListener.
        if (activity is UpdateListener) {
            updateListener = activity
        } else if (parentFragment is AboutFragment) {
            updateListener = parentFragment as UpdateListener
        }
    }

    private lateinit var updateListener: UpdateListener

    interface UpdateListener {
        fun onUpdateClicked(dialog: DialogFragment?, uri: String?)
        fun onCloseClicked(dialg: DialogFragment?)
    }

    companion object {
        fun newInstance(
            isActual: Boolean,
            isForce: Boolean,
            changelog: String?,
            lastVersion: String?,
            uri: String?
        ) = UpdateDialog().apply {
            val args = bundleOf(
                "isActual" to isActual,
                "isForce" to isForce,
                "changelog" to changelog,
                "uri" to uri
            )
            // lastVersion is added only when non-null, and onCreateDialog also ignores it when
            // empty.
            lastVersion?.let { args.putString("lastVersion", it) }
            arguments = args
        }
    }
}
