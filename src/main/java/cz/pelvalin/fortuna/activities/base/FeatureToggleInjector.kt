package cz.pelvalin.fortuna.activities.base

import android.content.ComponentCallbacks
import cz.pelvalin.fortuna.utils.FeatureToggle
import org.koin.core.qualifier.Qualifier
/**
 * Looks up FeatureToggle through melnotro.v40.a_2 with the given callbacks, qualifier and parameters
 * on every invoke.
 */
class FeatureToggleInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : Function0<Any> {
    override fun invoke(): Any {
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoinScope(callbacks).get(FeatureToggle::class, qualifier, parameters)
    }
}
