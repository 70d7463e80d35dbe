package cz.pelvalin.fortuna.activities.base

import android.content.ComponentCallbacks
import cz.pelvalin.fortuna.utils.FeatureToggle
import melnotro.k50.a_2

/**
 * Looks up FeatureToggle through melnotro.v40.a_2 with the given callbacks, qualifier and parameters
 * on every invoke.
 */
class FeatureToggleInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?,
) : Function0<Any> {
    override fun invoke(): Any {
        return melnotro.v40.a_2.a(callbacks).e(FeatureToggle::class, qualifier, parameters)
    }
}
