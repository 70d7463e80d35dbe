package cz.pelvalin.fortuna.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Input of the change-password dialog; its error text is set through error, an empty text clearing it.
 */
class EditTextWithCustomError(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    override fun setError(error: CharSequence?) {
        super.setError(if (error.isNullOrEmpty()) null else error)
    }
}
