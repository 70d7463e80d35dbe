/*
 * Registers Koin definitions for the most-bet matches feature: a mapper, a repository bound to its
 * interface, a use case and a view model. The repository and use case get their constructor
 * arguments from the graph. The view model takes filterId and sportId as creation parameters and
 * takes the rest from the graph.
 */
package fortuna.feature.mostBetMatches.di

import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.mostBetMatches.data.MostBetMatchesRepositoryImpl
import fortuna.feature.mostBetMatches.presentation.MostBetMatchesViewModel
import melnotro.mostbet.MostBetMapper
import melnotro.mostbetmatches.MostBetMatchesRepository
import melnotro.mostbetusecase.GetMostBetMatchesUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val mostBetMatchesModule =
    module {
        factory {
            // Resolves the same qualified jalvedor repository as the view model, so keep both
            // ticketQualifier arguments in step.
            MostBetMapper(
                get(),
                get(),
                get(),
                get(
                    qualifier = ticketQualifier(TicketKind.MAIN, false),
                ),
            )
        }

        // factoryOf creates a new instance on each request; bind lets callers resolve it as
        // MostBetMatchesRepository.
        factoryOf(::MostBetMatchesRepositoryImpl) bind MostBetMatchesRepository::class

        factoryOf(::GetMostBetMatchesUseCase)

        // Creation parameters are positional, so callers must pass filterId before sportId;
        // filterId becomes initialSportId.
        viewModel { (filterId: String, sportId: String) ->
            MostBetMatchesViewModel(
                oddClickDelegate = get(),
                jalvedorRepository = get(
                    qualifier = ticketQualifier(TicketKind.MAIN, false),
                ),
                localisation = get(),
                requestDataRefresh = get(qualifier = named("prematch_screen")),
                dispatchers = get(),
                getMostBetMatchesUseCase = get(),
                initialSportId = filterId,
                sportId = sportId,
                remoteConfigRepository = get(),
            )
        }
    }
