/*
 * Makes tabs share the available width: before every measure pass each tab gets an equal minimum
 * width, then `TabLayout` measures as usual.
 */
package cz.pelvalin.fortuna.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

/**
 * Extension of [TabLayout] that splits the measured width evenly between its tabs
 * by setting their minimum widths.
 */
class ScalableTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Treats the first child as the strip that holds one view per tab.
        val slidingTabStrip = getChildAt(0) as ViewGroup
        val tabCount = slidingTabStrip.childCount
        if (tabCount > 0) {
            val totalWidth = MeasureSpec.getSize(widthMeasureSpec)
            val normalWidth = totalWidth / tabCount
            // Example: 1000 px over 3 tabs gives 333 each with remainder 1, so the first tab gets
            // 334 and the widths sum to 1000.
            var remainder = totalWidth % tabCount

            for (i in 0 until slidingTabStrip.childCount) {
                val tabView = slidingTabStrip.getChildAt(i)
                if (remainder > 0) {
                    tabView.minimumWidth = normalWidth + 1
                    remainder--
                } else {
                    tabView.minimumWidth = normalWidth
                }
            }
        }
        // Minimum widths are set before this call so this measure pass already uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
