/*
 * Gives a deferred Koin lookup of a Boolean in this component's scope, with the given qualifier
 * and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package cz.pelvalin.fortuna.fragments.account

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The lookup happens on each call, not here.
 */
fun ComponentCallbacks.firstInjectedBoolean(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): () -> Boolean = {
    getKoinScope().get(Boolean::class, qualifier, parameters)
}
