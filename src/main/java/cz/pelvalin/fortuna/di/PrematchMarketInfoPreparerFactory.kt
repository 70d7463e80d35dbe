/*
 * Creates a PrematchMarketInfoPreparer for Koin with no dependencies, unlike the live preparer,
 * which needs a Context, StringSupplier and HighlightText.
 */
package cz.pelvalin.fortuna.di

import app.auth.PrematchMarketInfoPreparer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PrematchMarketInfoPreparerFactory : Function2<Scope, ParametersHolder, PrematchMarketInfoPreparer> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PrematchMarketInfoPreparer {
        return PrematchMarketInfoPreparer()
    }

}
