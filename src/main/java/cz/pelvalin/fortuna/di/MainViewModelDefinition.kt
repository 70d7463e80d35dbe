/*
 * Builds MainViewModel from persisted data, the configuration and a feature flag, all pulled from
 * the Koin scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    /**
     * The flag is a bare Boolean, so it is fetched through its named qualifier, because a lookup
     * by type alone could not tell it apart from other Boolean bindings.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        MainViewModel(
            persistentData = scope.get(),
            configuration = scope.get(),
            vegasOpenedAsWebpage = scope.get<Boolean>(qualifier = named("feature_vegas_bottom_nav_item_opened_as_webpage")),
        )
}
