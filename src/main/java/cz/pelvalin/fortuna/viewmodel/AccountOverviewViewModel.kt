package cz.pelvalin.fortuna.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.client.GetUrlResponse
import cz.pelvalin.fortuna.model.navipro.client.ClientOverview
import cz.pelvalin.fortuna.repository.ClientRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The account overview: the signed-in client's overview (name, balance, points, card number), following
 * each refresh, and the account's rows; logging out goes through the user repository, which ends the
 * session on the client service.
 */
class AccountOverviewViewModel(
    private val clientRepository: ClientRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    /** A row of the account overview: the translation key of its title and what it opens. */
    sealed class Row(val titleKey: String) {
        /** An account page, whose address the page list (type myaccount) holds under [urlKey]. */
        class Page(titleKey: String, val urlKey: String) : Row(titleKey)

        /** A screen of the app's own links. */
        class Link(titleKey: String, val uri: Uri) : Row(titleKey)

        class ChangePassword(titleKey: String) : Row(titleKey)
        class Logout(titleKey: String) : Row(titleKey)
    }

    /** The signed-in client's overview, null while signed out. */
    val client: StateFlow<ClientOverview?> = userRepository.observeUserState()
        .map { userRepository.getLoggedUser() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, userRepository.getLoggedUser())

    val rows: List<Row> = listOf(
        Row.Page("myaccount.deposit", GetUrlResponse.DEPOSIT),
        Row.Page("myaccount.withdrawal", GetUrlResponse.WITHDRAWAL),
        Row.Page("myaccount.transactions", GetUrlResponse.TRANSACTIONS),
        Row.Link("myaccount.tickethistory", Navigation.ticketHistoryUri),
        Row.Link("myaccount.bonuses", Navigation.buildUri("bonuses")),
        Row.Link("myaccount.barcode", Navigation.buildUri("barcode")),
        Row.Page("myaccount.settings", GetUrlResponse.SETTINGS),
        Row.Link("myaccount.notifications", Navigation.buildUri("notifications")),
        Row.Page("myaccount.limits", GetUrlResponse.RESPONSIBLE_GAMING_LIMITS),
        Row.Page("myaccount.clientstatus", GetUrlResponse.CLIENT_STATUS),
        Row.ChangePassword("changepassword.title"),
        Row.Logout("client.logout"),
    )

    /** The row a section link (ftncz://myaccount/<section>) names: a page by its key, or a link by its host. */
    fun rowForSection(section: String): Row? = rows.firstOrNull {
        (it is Row.Page && it.urlKey == section) || (it is Row.Link && it.uri.host == section)
    }

    fun logout(onLoggedOut: (() -> Unit)? = null) {
        userRepository.logout(onLoggedOut)
    }
}
