/*
 * Supplies a deferred lookup of the Configuration in this component's Koin scope, with an optional
 * qualifier and parameter factory.
 */
package cz.pelvalin.fortuna.fragments.account

import android.content.ComponentCallbacks
import fortuna.core.config.data.Configuration
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Nothing is resolved until the returned function runs.
 */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.injectedConfiguration(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): () -> Configuration = {
    getKoinScope().get(Configuration::class, qualifier, parameters)
}
