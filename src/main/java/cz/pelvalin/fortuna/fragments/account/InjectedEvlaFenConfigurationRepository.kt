/*
 * Supplies a deferred lookup of the EvlaFenConfigurationRepository in this component's Koin scope,
 * with an optional qualifier and parameter factory.
 */
package cz.pelvalin.fortuna.fragments.account

import android.content.ComponentCallbacks
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Each run of the returned function asks the scope again.
 */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.injectedEvlaFenConfigurationRepository(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): () -> EvlaFenConfigurationRepository = {
    getKoinScope().get(EvlaFenConfigurationRepository::class, qualifier, parameters)
}
