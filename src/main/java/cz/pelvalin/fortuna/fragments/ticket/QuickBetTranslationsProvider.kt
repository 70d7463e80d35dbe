/*
 * Fetches a TranslationsRepository from the Koin scope of the given component each time it is
 * invoked, passing the optional qualifier and parameters through. Whether calls share one instance
 * depends on how the repository is registered in Koin.
 */
package cz.pelvalin.fortuna.fragments.ticket

import android.content.ComponentCallbacks
import cz.pelvalin.fortuna.repository.TranslationsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class QuickBetTranslationsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<TranslationsRepository> {
    override fun invoke(): TranslationsRepository {
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
    }
}
