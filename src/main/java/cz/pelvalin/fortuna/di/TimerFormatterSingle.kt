/*
 * Hands Koin a TimerFormatter built with its no-argument constructor, with no lookups in the
 * scope.
 */
package cz.pelvalin.fortuna.di

import app.io.TimerFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TimerFormatterSingle : Function2<Scope, ParametersHolder, TimerFormatter> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TimerFormatter {
        return TimerFormatter()
    }

}
