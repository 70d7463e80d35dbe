/*
 * Supplies a FilterState, the aliased SegmentationState, built around the FilterRepository found
 * in the calling Koin scope, which is the aliased BaseSegmentationRepository.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository as FilterRepository
import fortuna.feature.ticketArena.domain.base.list.SegmentationState as FilterState
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory definition creating a [FilterState] from the scope's [FilterRepository]. */
internal object FilterStateFactory : Lambda<FilterState>(2), Function2<Scope, ParametersHolder, FilterState> {
    override fun invoke(scope: Scope, it: ParametersHolder): FilterState {
        val repository = scope.get<FilterRepository>()
        // Each invocation creates a fresh state object. The repository is whatever instance the
        // scope's own definition returns.
        return FilterState(repository)
    }

}
