/*
 * Golf live matches take their title only from the site's I18N name, ignoring the countdown, and
 * fall back to an empty string.
 */
package cz.pelvalin.fortuna.model.live.sport

class LiveGolf: LiveMatch() {

    override fun getTitle(site: String, activeCountdown: String?): String = getI18N(site)?.name ?: ""

}
