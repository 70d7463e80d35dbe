/*
 * Supplies Koin with a ConsentSaverImpl built around the ConsentRepository found in the resolving
 * scope.
 */
package cz.pelvalin.fortuna.di

import app.auth.ConsentSaverImpl
import fortuna.feature.ticketArena.data.consent.ConsentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConsentSaverImplSingle : Function2<Scope, ParametersHolder, ConsentSaverImpl> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConsentSaverImpl {
        // Resolution fails with a Koin error if no ConsentRepository definition is visible to this
        // scope.
        val consentRepository = scope.get<ConsentRepository>()
        return ConsentSaverImpl(consentRepository)
    }

}
