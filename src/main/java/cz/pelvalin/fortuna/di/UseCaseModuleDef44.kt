/*
 * Returns a new NavigationMapper on every call. It needs no dependencies, so nothing is resolved
 * from the scope.
 */
package cz.pelvalin.fortuna.di

import app.auth.NavigationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef44 : Function2<Scope, ParametersHolder, NavigationMapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NavigationMapper {
        return NavigationMapper()
    }
}
