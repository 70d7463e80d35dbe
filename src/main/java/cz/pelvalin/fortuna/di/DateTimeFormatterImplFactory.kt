/*
 * Builds a DateTimeFormatterImpl around the DateFormatter resolved from the Koin scope; the
 * parameters holder passed at resolution time is never read.
 */
package cz.pelvalin.fortuna.di

import app.auth.DateTimeFormatterImpl
import melnotro.dateformat.DateFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DateTimeFormatterImplFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DateTimeFormatterImpl(scope.get<DateFormatter>())
    }

}
