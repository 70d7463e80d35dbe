package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Jobs 12 and 14, bet history and early cash-out: signed in, My bets lists the stand-in's tickets; tapping one opens its detail. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest {

    /** Signs the stand-in client in through the app's own login call. */
    private fun signIn(start: AppStart) {
        GlobalContext.get().get<UserRepository>().login("standin", "secret", false, ClientService.LoginType.MANUAL_LOGIN)
        start.settle()
    }

    @Test fun myBetsListsAHeldTicketAndOpensItsDetail() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            signIn(start)
            start.click("My bets")
            val list = start.describe()
            assertTrue(list, list.contains("Arsenal - Chelsea"))
            start.click("Arsenal - Chelsea")
            val detail = start.describe()
            println(detail)
            assertTrue(detail, detail.contains("Sparta - Kometa"))
        }
    }
}
