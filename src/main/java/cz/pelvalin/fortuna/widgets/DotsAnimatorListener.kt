/*
 * Shows the indicator's animated dot while the shared animator runs, hides it on cancel, and at
 * the end keeps it visible only while the pager is still being dragged.
 */
package cz.pelvalin.fortuna.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import androidx.viewpager.widget.ViewPager

class DotsAnimatorListener(private val indicator: DotPageIndicator, private val pageChangeListener: DotPageIndicator.PageChangeListener) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            indicator.animatedDot?.setVisible(pageChangeListener.scrollState == ViewPager.SCROLL_STATE_DRAGGING, true)
        }

        override fun onAnimationStart(animation: Animator) {
            indicator.animatedDot?.setVisible(true, true)
        }

        override fun onAnimationCancel(animation: Animator) {
            indicator.animatedDot?.setVisible(false, true)
        }
    }
