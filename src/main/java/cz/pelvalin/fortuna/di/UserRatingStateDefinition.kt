/*
 * Builds AppRatingState from four positional arguments: three resolved by type, then one bound
 * under the name "feature_rating_dialog".
 */
package cz.pelvalin.fortuna.di

import app.home.AppRatingState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object UserRatingStateDefinition : BeanDefinition<AppRatingState> {

    override fun Scope.createInstance(parameterList: ParametersHolder) = AppRatingState(
        get(),
        get(),
        get(),
        get(named("feature_rating_dialog"))
    )
}
