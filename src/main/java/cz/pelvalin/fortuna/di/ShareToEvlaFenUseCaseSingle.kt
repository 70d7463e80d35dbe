/*
 * Supplies Koin with a ShareToEvlaFenUseCaseImpl whose only dependency is a JalvedorShareSource.
 */
package cz.pelvalin.fortuna.di

import app.urlresult.JalvedorShareSource
import cz.pelvalin.fortuna.usecases.ShareToEvlaFenUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShareToEvlaFenUseCaseSingle : Function2<Scope, ParametersHolder, ShareToEvlaFenUseCaseImpl> {

    /**
     * Builds the implementation class directly, taking the JalvedorShareSource from the resolving
     * scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ShareToEvlaFenUseCaseImpl {
        // Koin throws when this definition is resolved if no JalvedorShareSource is declared, so
        // that definition must be in a module visible to this scope.
        val jalvedorShareSource = scope.get<JalvedorShareSource>()
        return ShareToEvlaFenUseCaseImpl(jalvedorShareSource)
    }

}
