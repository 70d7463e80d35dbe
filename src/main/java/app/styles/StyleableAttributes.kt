package app.styles

import cz.pelvalin.fortuna.cz.R

/** The styleable attribute sets the app's custom views read (res/values/ui_attrs.xml). */
object StyleableAttributes {
    val dotPageIndicator: IntArray get() = R.styleable.dotPageIndicator
    val OddButtonBar: IntArray get() = R.styleable.OddButtonBar
    val OddButtonMatrix: IntArray get() = R.styleable.OddButtonMatrix
}
