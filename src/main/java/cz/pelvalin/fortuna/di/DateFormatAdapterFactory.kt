/*
 * Builds a DateFormatAdapter around the DateFormatter resolved from the Koin scope and ignores any
 * parameters supplied at resolution time.
 */
package cz.pelvalin.fortuna.di

import app.auth.DateFormatAdapter
import melnotro.dateformat.DateFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DateFormatAdapterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DateFormatAdapter(scope.get<DateFormatter>())
    }

}
