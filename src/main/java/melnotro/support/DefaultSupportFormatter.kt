package melnotro.support

import cz.pelvalin.fortuna.cz.R
import melnotro.bitmap.ResourceIdResolver

/** Finds the app's drawable of the given name; 0 when there is none. */
object DefaultSupportFormatter : ResourceIdResolver {
    override fun resolveResourceId(name: String): Int =
        runCatching { R.drawable::class.java.getField(name).getInt(null) }.getOrDefault(0)
}
