package cz.pelvalin.fortuna.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The chat banner of the older screens (navigation content, login), shown above the bottom content; the screens set
 * its visibility and click handling.
 */
class ChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
