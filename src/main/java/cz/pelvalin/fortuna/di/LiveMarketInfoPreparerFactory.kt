/*
 * Builds a LiveMarketInfoPreparer for Koin from three scope lookups: the Android Context, the
 * StringSupplier and the HighlightText helper.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import app.auth.LiveMarketInfoPreparer
import app.dispatch.StringSupplier
import fortuna.support.HighlightText
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveMarketInfoPreparerFactory : Function2<Scope, ParametersHolder, LiveMarketInfoPreparer> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LiveMarketInfoPreparer {
        // The Context must be declared in the Koin graph, for example through androidContext at
        // startup, or this lookup throws.
        val context = scope.get<Context>()
        val stringSupplier = scope.get<StringSupplier>()
        val highlightText = scope.get<HighlightText>()
        return LiveMarketInfoPreparer(context, stringSupplier, highlightText)
    }

}
