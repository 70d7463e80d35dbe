/*
 * Titles a live box event with getI18N's site name, or empty.
 */
package cz.pelvalin.fortuna.model.live.sport

class LiveBox : LiveMatch() {
    override fun getTitle(site: String, activeCountdown: String?): String? {
        return getI18N(site)?.name ?: ""
    }
}
