package cz.pelvalin.fortuna.activities.base

import android.content.ComponentCallbacks
import cz.pelvalin.fortuna.utils.FeatureToggle
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
/**
 * Looks up FeatureToggle through Koin's getKoinScope with the given callbacks, qualifier and parameters
 * on every invoke.
 */
@OptIn(KoinInternalApi::class)
class FeatureToggleInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get<FeatureToggle>(FeatureToggle::class, qualifier, parameters)
    }
}
