package cz.pelvalin.fortuna.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import melnotro.input.FocusListener
import melnotro.listeners.KeyboardListener
import android.os.IBinder
import android.view.View

/**
 * Edit text for reporting when keyboard is hidden
 */
class KeyBoardAwareEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs)
{
    var listener: FocusListener? = null

    /** Reports focus to [keyboardListener]: gaining it shows the keyboard, losing it hides it. */
    fun setListener(keyboardListener: KeyboardListener) {
        listener = object : FocusListener {
            override fun onFocused(view: View) = keyboardListener.onShowKeyboard(view)

            override fun onUnfocused(windowToken: IBinder?) {
                windowToken?.let { keyboardListener.onHideKeyboard(it) }
            }
        }
    }

    /**
     * Report when field gains or loses focus
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            listener?.onFocused(this)
        } else {
            listener?.onUnfocused(this.windowToken)
        }
    }

    /**
     * Remove focus when keyboard is hidden by the back key
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        var handled = super.onKeyPreIme(keyCode, event)
        // Runs before the IME handles the key. On the back key's release, focus is cleared so
        // onFocusChanged reports onUnfocused. The key-down passes through untouched.
        if (hasFocus() && event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus()
            handled = true
        }
        return handled
    }
}
