/*
 * Registers Koin factories that build the premade-ako chain of mapper, repository, use case and
 * view model, creating a new instance on each request. The view model is the one binding that
 * takes runtime parameters.
 */
package fortuna.feature.premadeAko.di

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.premadeAko.data.PremadeAkoRepositoryImpl
import fortuna.feature.premadeAko.presentation.PremadeAkoViewModel
import melnotro.akos.PremadeAkosRepository
import melnotro.bitmap.ResourceIdResolver
import melnotro.dateformat.DateFormatter
import evlafen.jalvedor.mapper.PremadeAkoMapper
import melnotro.numberformat.NumberFormatter
import melnotro.premade.usecase.PremadeAkosUseCase
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val preMadeAkoModule: Module =
    module(createdAtStart = false) {
        factory {
            // The mapper and the view model both request JalvedorRepository with the same MAIN
            // ticket qualifier, so they resolve the same definition.
            PremadeAkoMapper(
                get<DateFormatter>(),
                get<NumberFormatter>(),
                get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false)),
                get<ResourceIdResolver>(),
            )
        }
        // The bind makes requests for PremadeAkosRepository resolve to this implementation.
        factory { PremadeAkoRepositoryImpl(get(), get()) } bind PremadeAkosRepository::class
        factory { PremadeAkosUseCase(get()) }
        // Callers pass the parameters in this order through parametersOf. For example,
        // parametersOf(null, null, "x") passes null sport and competition ids and looks up the
        // sixth argument under named("x").
        factory { (sportId: String?, competitionId: String?, eventsQualifier: String) ->
            PremadeAkoViewModel(
                get(),
                get(),
                get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false)),
                get(),
                get(),
                get(qualifier = named(eventsQualifier)),
                sportId,
                competitionId,
                get(),
            )
        }
    }
