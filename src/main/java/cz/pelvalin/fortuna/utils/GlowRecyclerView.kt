package cz.pelvalin.fortuna.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The RecyclerView the ticket rows nest their bet builder legs in (it keeps the platform's
 * overscroll glow); declared in layouts by its class name.
 */
open class GlowRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr)
