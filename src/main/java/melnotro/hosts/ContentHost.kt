package melnotro.hosts

import cz.pelvalin.fortuna.model.WebMessageSource

/** The content area around a nested screen: its web messages and the bet slip info side panel. */
interface ContentHost {
    /** Null when the screen wants no web messages. */
    fun onWebMessage(source: WebMessageSource?)

    fun setJalvedorInfoVisible(visible: Boolean)
}
