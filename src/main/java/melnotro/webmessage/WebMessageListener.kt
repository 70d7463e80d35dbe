package melnotro.webmessage

import cz.pelvalin.fortuna.model.WebMessageSource

/** Told which source's web messages (banner texts) the screen now shown wants. */
interface WebMessageListener {
    fun onWebMessage(source: WebMessageSource)
}
