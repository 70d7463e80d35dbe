package fortuna.feature.ticketArena.ui

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import fortuna.feature.ticketArena.di.getEvlaFenScope
import fortuna.feature.ticketArena.presentation.FilterMenuItem
import fortuna.feature.ticketArena.presentation.TopBettorsViewModel
import fortuna.feature.evlaFen.ui.topBets.InspirationBetListScreen
import fortuna.feature.evlaFen.ui.topBets.SettledTopBetListScreen
import fortuna.feature.ticketArena.ui.topBettors.topBettorsScreen
import fortuna.feature.ticketArena.ui.topTickets.TopTicketsScreen
import fortuna.feature.ticketArena.ui.faq.FaqScreen
import evlafen.presentation.TopLosersViewModel
import evlafen.presentation.TopWinnersViewModel
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Holds fixed composable lambdas, each created once and reused. Each lambda's numeric key is
 * unique and is repeated in its own traceEventStart call, so the two must change together.
 */
object `ComposableSingletons$EvlaFenScreenKt` {
    val `lambda-1`: Function2<Composer, Int, Any?> =
        composableLambdaInstance(792199202, false) { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    // Tracing is opened only while a trace is running. The matching traceEventEnd
                    // is behind the same check, so the start and end calls stay paired.
                    traceEventStart(
                        792199202,
                        i,
                        -1,
                        "fortuna.feature.ticketArena.ui.ComposableSingletons\$EvlaFenScreenKt.lambda-1.<anonymous> (EvlaFenScreen.kt:72)"
                    )
                }
                InspirationBetListScreen(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    val `lambda-2`: Function2<Composer, Int, Any?> =
        composableLambdaInstance(730788299, false) { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        730788299,
                        i,
                        -1,
                        "fortuna.feature.ticketArena.ui.ComposableSingletons\$EvlaFenScreenKt.lambda-2.<anonymous> (EvlaFenScreen.kt:76)"
                    )
                }
                // The Koin scope is resolved before the group opens, so it sits outside the
                // replaceable group below.
                val scope = getEvlaFenScope(melnotro.x40.a_2.a(composer, 0))
                // The same group key wraps view model lookup in lambdas 2, 3 and 4. Every start
                // here must reach endReplaceableGroup before the screen is composed.
                composer.startReplaceableGroup(-1614864554)
                // Throws IllegalStateException when no ViewModelStoreOwner is provided, so these
                // tabs need a hosting owner.
                val viewModelStoreOwner = checkNotNull(
                    LocalViewModelStoreOwner.getCurrent(composer, LocalViewModelStoreOwner.`$stable`)
                ) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val extras = defaultExtras(viewModelStoreOwner, composer, 8)
                // The instance comes from the owner's store for this class, so the same owner gets
                // the same view model back across recompositions.
                val topBettorsViewModel = resolveViewModel(
                    TopBettorsViewModel::class,
                    viewModelStoreOwner.viewModelStore,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
                composer.endReplaceableGroup()
                // The view model is passed in rather than looked up inside the screen. The screen
                // therefore shares the instance tied to this store.
                topBettorsScreen(topBettorsViewModel, composer, 8)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    val `lambda-3`: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-1540679446, false) { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1540679446,
                        i,
                        -1,
                        "fortuna.feature.ticketArena.ui.ComposableSingletons\$EvlaFenScreenKt.lambda-3.<anonymous> (EvlaFenScreen.kt:84)"
                    )
                }
                val scope = getEvlaFenScope(melnotro.x40.a_2.a(composer, 0))
                composer.startReplaceableGroup(-1614864554)
                val viewModelStoreOwner = checkNotNull(
                    LocalViewModelStoreOwner.getCurrent(composer, LocalViewModelStoreOwner.`$stable`)
                ) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val extras = defaultExtras(viewModelStoreOwner, composer, 8)
                // Lambdas 3 and 4 render the same TopTicketsScreen but resolve different view
                // model classes. Each tab keeps its own state in the store.
                val topTicketsViewModel = resolveViewModel(
                    TopWinnersViewModel::class,
                    viewModelStoreOwner.viewModelStore,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
                composer.endReplaceableGroup()
                TopTicketsScreen(topTicketsViewModel, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    val `lambda-4`: Function2<Composer, Int, Any?> =
        composableLambdaInstance(482820105, false) { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        482820105,
                        i,
                        -1,
                        "fortuna.feature.ticketArena.ui.ComposableSingletons\$EvlaFenScreenKt.lambda-4.<anonymous> (EvlaFenScreen.kt:92)"
                    )
                }
                val scope = getEvlaFenScope(melnotro.x40.a_2.a(composer, 0))
                composer.startReplaceableGroup(-1614864554)
                val viewModelStoreOwner = checkNotNull(
                    LocalViewModelStoreOwner.getCurrent(composer, LocalViewModelStoreOwner.`$stable`)
                ) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val extras = defaultExtras(viewModelStoreOwner, composer, 8)
                val topTicketsViewModel = resolveViewModel(
                    TopLosersViewModel::class,
                    viewModelStoreOwner.viewModelStore,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
                composer.endReplaceableGroup()
                TopTicketsScreen(topTicketsViewModel, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    val `lambda-5`: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-1788647640, false) { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1788647640,
                        i,
                        -1,
                        "fortuna.feature.ticketArena.ui.ComposableSingletons\$EvlaFenScreenKt.lambda-5.<anonymous> (EvlaFenScreen.kt:100)"
                    )
                }
                SettledTopBetListScreen(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    val `lambda-6`: Function2<Composer, Int, Any?> =
        composableLambdaInstance(234851911, false) { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        234851911,
                        i,
                        -1,
                        "fortuna.feature.ticketArena.ui.ComposableSingletons\$EvlaFenScreenKt.lambda-6.<anonymous> (EvlaFenScreen.kt:104)"
                    )
                }
                FaqScreen(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    val `lambda-7`: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-1078676726, false) { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1078676726,
                        i,
                        -1,
                        "fortuna.feature.ticketArena.ui.ComposableSingletons\$EvlaFenScreenKt.lambda-7.<anonymous> (EvlaFenScreen.kt:114)"
                    )
                }
                // Six items are listed, one per tab, with no-op click handlers.
                EvlaFenTabsContent(
                    normalizeTabs(
                        listOf(
                            FilterMenuItem.InspirationItem("INSPIRATION") {},
                            FilterMenuItem.TopBettorsItem("TOP BETTORS") {},
                            FilterMenuItem.TopTicketsItem("TOP TICKETS") {},
                            FilterMenuItem.TopBadBetsItem("TOP BAD BATS") {},
                            FilterMenuItem.SettledItem("SETTLED") {},
                            FilterMenuItem.FaqItem("FAQ") {}
                        )
                    ),
                    rememberPagerState(0, 0.0f, { 6 }, composer, 384, 3),
                    composer,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
}
