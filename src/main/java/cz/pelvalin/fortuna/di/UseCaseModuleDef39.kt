/*
 * Creates a MatchDetailItemsBuilder from the scope's Localiser and a Boolean feature flag.
 */
package cz.pelvalin.fortuna.di

import app.dispatch.Localiser
import melnotro.matchdetail.MatchDetailItemsBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object UseCaseModuleDef39 : Function2<Scope, ParametersHolder, MatchDetailItemsBuilder> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MatchDetailItemsBuilder {
        // The flag is a Boolean looked up under named("feature_stake_split"). If that named
        // definition is missing, Koin fails the lookup instead of defaulting to false.
        return MatchDetailItemsBuilder(p1.get(Localiser::class, null, null), p1.get(Boolean::class, named("feature_stake_split"), null))
    }
}
