/*
 * Builds an EventInfoMapper around the Android Context that the Koin scope provides, making one
 * new mapper for each lookup.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import app.io.EventInfoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseFactory16 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = EventInfoMapper(
        scope.get<Context>()
    )
}
