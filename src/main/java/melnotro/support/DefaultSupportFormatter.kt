package melnotro.support

import cz.pelvalin.fortuna.cz.R
import melnotro.bitmap.ResourceIdResolver

/**
 * Finds the app's drawable of the given name, else the sport icon of that sport name or id ("Ice hockey",
 * "FOOTBALL": ic_sport_ice_hockey, ic_sport_football), else the generic sport icon: the callers draw it as is.
 */
object DefaultSupportFormatter : ResourceIdResolver {
    override fun resolveResourceId(name: String): Int =
        drawable(name) ?: drawable("ic_sport_" + name.trim().lowercase().replace(' ', '_')) ?: R.drawable.ic_sport_generic

    private fun drawable(name: String): Int? = runCatching { R.drawable::class.java.getField(name).getInt(null) }.getOrNull()
}
