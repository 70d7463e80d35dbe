package cz.pelvalin.fortuna.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.pelvalin.fortuna.cz.R

/**
 * The bottom tab bar of the main shell: home, pre-match, live, bet history and menu, each tab
 * labelled at all times.
 */
class FortunaBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BottomNavigationView(context, attrs) {

    init {
        if (menu.size() == 0) {
            inflateMenu(R.menu.bottom_navigation)
        }
        labelVisibilityMode = LABEL_VISIBILITY_LABELED
    }
}
