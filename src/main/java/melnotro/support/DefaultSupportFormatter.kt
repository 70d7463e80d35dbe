package melnotro.support

import cz.pelvalin.fortuna.cz.R
import melnotro.bitmap.ResourceIdResolver

/**
 * Finds the app's drawable of the given name, else the sport icon of that sport (ic_sport_<name>), else the generic
 * sport icon, so every icon drawn from a name has an image.
 */
object DefaultSupportFormatter : ResourceIdResolver {
    override fun resolveResourceId(name: String): Int =
        drawable(name) ?: drawable("ic_sport_" + name.lowercase()) ?: R.drawable.ic_sport_generic

    private fun drawable(name: String): Int? = runCatching { R.drawable::class.java.getField(name).getInt(null) }.getOrNull()
}
