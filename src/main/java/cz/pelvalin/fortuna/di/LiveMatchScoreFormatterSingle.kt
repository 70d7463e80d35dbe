/*
 * Hands Koin a LiveMatchScoreFormatter made with its no-argument constructor, so it depends on
 * nothing else in the scope.
 */
package cz.pelvalin.fortuna.di

import app.io.LiveMatchScoreFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveMatchScoreFormatterSingle : Function2<Scope, ParametersHolder, LiveMatchScoreFormatter> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LiveMatchScoreFormatter {
        return LiveMatchScoreFormatter()
    }

}
