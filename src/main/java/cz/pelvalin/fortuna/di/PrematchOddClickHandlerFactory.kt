/*
 * Assembles a PrematchOddClickHandler for Koin from a PrematchMarketInfoPreparer and the
 * Navigation object, both resolved from the calling scope.
 */
package cz.pelvalin.fortuna.di

import app.auth.PrematchMarketInfoPreparer
import app.auth.PrematchOddClickHandler
import app.navigation.Navigation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PrematchOddClickHandlerFactory : Function2<Scope, ParametersHolder, PrematchOddClickHandler> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PrematchOddClickHandler {
        val marketInfoPreparer = scope.get<PrematchMarketInfoPreparer>()
        val navigator = scope.get<Navigation>()
        // Unlike the live handler, no SmartOddsConfig is passed; this constructor takes only the
        // preparer and the navigator.
        return PrematchOddClickHandler(marketInfoPreparer, navigator)
    }

}
