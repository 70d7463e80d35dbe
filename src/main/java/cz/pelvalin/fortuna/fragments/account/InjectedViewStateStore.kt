/*
 * Supplies a deferred lookup of the ViewStateStore in this component's Koin scope, with an
 * optional qualifier and parameter factory.
 */
package cz.pelvalin.fortuna.fragments.account

import android.content.ComponentCallbacks
import melnotro.state.ViewStateStore
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Nothing is resolved until the returned function runs.
 */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.injectedViewStateStore(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): () -> ViewStateStore = {
    getKoinScope().get(ViewStateStore::class, qualifier, parameters)
}
