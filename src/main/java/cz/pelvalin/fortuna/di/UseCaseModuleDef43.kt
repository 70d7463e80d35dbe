/*
 * Constructs a StaleTimestampChecker from the CacheSource found in the scope. The lookup uses a
 * null qualifier, so only the default CacheSource definition is taken.
 */
package cz.pelvalin.fortuna.di

import melnotro.datetime.CacheSource
import melnotro.matchdetail.StaleTimestampChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef43 : Function2<Scope, ParametersHolder, StaleTimestampChecker> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StaleTimestampChecker {
        return StaleTimestampChecker(p1.get(qualifier = null, clazz = CacheSource::class))
    }
}
