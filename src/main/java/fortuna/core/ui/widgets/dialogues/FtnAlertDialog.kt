/*
 * Builds the app's alert dialog in two steps: the Builder only records title, message, view, icon,
 * cancelability and buttons, and create copies them onto a new FtnAlertDialog in one pass. build
 * and show both go through create, so each call yields a fresh dialog from the recorded values.
 */
package fortuna.core.ui.widgets.dialogues

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog

/**
 * The app's alert dialog in its dialog style (e.g. R.style.BaseDialog), built with FtnAlertDialog.Builder: title,
 * message or custom view, icon, positive and negative buttons.
 */
class FtnAlertDialog(context: Context, @StyleRes themeResId: Int) : AlertDialog(context, themeResId) {

    /**
     * A themeResId of 0 is passed on as is, leaving AlertDialog to take its theme from the
     * context.
     */
    class Builder(private val context: Context, @StyleRes private val themeResId: Int = 0) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var view: View? = null
        private var icon: Drawable? = null
        private var cancelable = true
        /**
         * Each entry is which button, its text and its listener, kept in call order.
         */
        private val buttons = mutableListOf<Triple<Int, CharSequence?, DialogInterface.OnClickListener?>>()

        fun setTitle(title: CharSequence?): Builder = apply { this.title = title }

        fun setMessage(message: CharSequence?): Builder = apply { this.message = message }

        fun setView(view: View?): Builder = apply { this.view = view }

        fun setIcon(icon: Drawable?): Builder = apply { this.icon = icon }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        /**
         * Calling this twice adds two entries; create applies both, the later one last.
         */
        fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder =
            apply { buttons += Triple(DialogInterface.BUTTON_POSITIVE, text, listener) }

        fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder =
            apply { buttons += Triple(DialogInterface.BUTTON_NEGATIVE, text, listener) }

        /**
         * Null fields are skipped, so the dialog keeps AlertDialog's own default for them.
         */
        fun create(): FtnAlertDialog = FtnAlertDialog(context, themeResId).also { dialog ->
            title?.let { dialog.setTitle(it) }
            message?.let { dialog.setMessage(it) }
            view?.let { dialog.setView(it) }
            icon?.let { dialog.setIcon(it) }
            // A button without a listener still closes the dialog.
            buttons.forEach { (which, text, listener) ->
                dialog.setButton(which, text, listener ?: DialogInterface.OnClickListener { _, _ -> })
            }
            // Cancelable stays true unless setCancelable(false) was called.
            dialog.setCancelable(cancelable)
        }

        /** Same as create. */
        fun build(): FtnAlertDialog = create()

        fun show(): FtnAlertDialog = create().also { it.show() }
    }
}
