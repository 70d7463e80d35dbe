package melnotro.animation

import androidx.recyclerview.widget.DefaultItemAnimator

/** The lists' item animator: rows fade in and out, changed rows are redrawn in place without a cross-fade. */
class ListItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
