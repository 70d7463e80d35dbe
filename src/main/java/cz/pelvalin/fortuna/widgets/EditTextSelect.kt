package cz.pelvalin.fortuna.widgets

import android.content.Context
import android.graphics.Rect
import android.os.IBinder
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

/**
 * Stake input of the ticket: gaining focus selects the whole value and asks the selectionListener to show the
 * app keyboard; losing focus asks it to hide the keyboard.
 */
class EditTextSelect(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /** Shows and hides the keyboard for the focused stake input. */
    interface SelectionListener {
        fun showKeyboard(view: View)

        fun hideKeyboard(windowToken: IBinder)
    }

    var selectionListener: SelectionListener? = null

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            selectAll()
            selectionListener?.showKeyboard(this)
        } else {
            windowToken?.let { selectionListener?.hideKeyboard(it) }
        }
    }
}
