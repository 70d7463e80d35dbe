package cz.pelvalin.fortuna.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main shell's bottom tabs (menu bottom_navigation: home, pre-match, live, tickets, menu), with
 * every label shown.
 */
class FortunaBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.bottomNavigationStyle,
) : BottomNavigationView(context, attrs, defStyleAttr) {

    init {
        labelVisibilityMode = LABEL_VISIBILITY_LABELED
    }
}
