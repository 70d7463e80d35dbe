package cz.pelvalin.fortuna.di

import fortuna.core.jalvedor.domain.JalvedorRepository
import app.jalvedor.usecase.CancelJalvedorUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CancelJalvedorUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        // JalvedorRepository is resolved from the scope, so this use case receives whatever
        // instance that definition provides.
        return CancelJalvedorUseCase(
            scope.get<JalvedorRepository>()
        )
    }
}
