/*
 * Registers storage, translation and error-handling objects in a Koin module. Singletons are built
 * once, on first request, and shared; factories build a new object for each request.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.services.rest.service.CmsService
import melnotro.persistence.ErrorHandler
import melnotro.persistence.ErrorMapper
import melnotro.jalvedor.model.AlertMessageResolver
import app.dispatch.Localiser
import melnotro.strings.StringProvider
import app.dispatch.StringRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

/** Persistence module. */
val persistenceModule: Module =
    module {
        single {
            val androidContext: Context = get()
            PersistentData(androidContext)
        }
        single {
            val androidContext: Context = get()
            ErrorHandler(androidContext)
        }

        // Consumers must ask for this SharedPreferences with named("ticketStates"); a get()
        // without that qualifier won't match it.
        single(named("ticketStates")) {
            androidContext().getSharedPreferences("ticketStates", Context.MODE_PRIVATE)
        }
        // The CmsService lambda delays its lookup until the repository calls it, rather than
        // resolving it when the repository is built.
        single {
            TranslationsRepository(
                get(),
                get(),
                get(),
                get(),
                get(),
                { get<CmsService>() },
            )
        } binds
            // One shared instance answers requests for either StringRepository or
            // TranslationsRepository.
            arrayOf(
                StringRepository::class,
                TranslationsRepository::class,
            )
        // The Boolean is read once, on first request, and then cached for the container's
        // lifetime, so later changes in PersistentData are not seen.
        single(
            qualifier = named("isNewDesign"),
            createdAtStart = false,
        ) {
            val persistentData = get<PersistentData>()
            persistentData.isNewDesign()
        }

        // The screens translate their StringKeys through the one TranslationsRepository.
        factory { Localiser(get()) } binds arrayOf(StringProvider::class)

        // The jalvedor's alert texts (TicketViewModel), translated through the Localiser.
        factory { AlertMessageResolver(get(), get()) }

        // Each request gets a new ErrorMapper built from the application context.
        factory {
            ErrorMapper(androidContext())
        }
    }
