/*
 * Renders the signed-in client's account screen in Compose inside a fragment layout. onViewCreated
 * installs the composition, which collects viewModel.client as state and draws a header plus one
 * tappable line per entry of viewModel.rows. Taps on a row and an optional section argument both
 * go through open(). open() picks the action by the Row subtype: a web page, a fragment built from
 * a URI, the change password dialog, or logout. The fragment is also the dialog's
 * PasswordChangedListener, so the dialog's result comes back through onPasswordChanged and
 * onPasswordChangeCancelled.
 */
package cz.pelvalin.fortuna.fragments.account

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.logging.BrandProvider
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.dialog.ChangePasswordDialog
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.navipro.client.ClientOverview
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewholders.NotLoggedClientOverlay
import cz.pelvalin.fortuna.viewmodel.AccountOverviewViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.compose.theme.AppTheme
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.ticket.data.TicketKind
import melnotro.numberformat.NumberFormatter
import melnotro.utils.TextFormatter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * My account (tab account, ftncz://myaccount[/section]): the signed-in client's name, balance, points and
 * card number, and the account's rows (pages, screens, change password, log out), each opening its screen;
 * opened on a section, it opens that row. Signed out, the "log in" overlay covers it.
 */
class AccountOverviewFragment : NavigationFragment(R.layout.compose_container), ChangePasswordDialog.PasswordChangedListener {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "account.title"
    override val menuResId: Int = R.menu.toolbar

    /**
     * Koin's viewModel() scopes the view model to this fragment, so client and rows outlive a
     * recreated view; client must be a state flow for collectAsState to read it without an initial
     * value.
     */
    private val viewModel: AccountOverviewViewModel by viewModel()
    private val brandProvider: BrandProvider by inject()
    /**
     * Used only to format the balance line in ClientHeader.
     */
    private val numberFormat: NumberFormatter by inject()

    override fun hasToolbarNavigation(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any view exists, so the overlay observer follows the
        // fragment's lifecycle from creation and reads the sign-in state from userViewModel.
        lifecycle.addObserver(NotLoggedClientOverlay(this, "placeholder.login", userViewModel))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            // Tying disposal to viewLifecycleOwner releases the composition when this view is
            // destroyed, for example when the fragment goes to the back stack, while the fragment
            // itself stays.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // The theme is chosen from the stored dark-theme setting and the loaded brand each
                // time the content is set.
                AppTheme(persistentData.isDarkThemeEnabled(), brandProvider.loadBrand()) {
                    AccountOverview()
                }
            }
        }
        // The section is opened only on first creation; after recreation the screen it opened is
        // restored by the system, and opening it again would stack a duplicate. A null argument or
        // a section for which rowForSection returns null opens nothing.
        if (savedInstanceState == null) {
            arguments?.getString(ARG_SECTION)?.let { viewModel.rowForSection(it) }?.let { open(it) }
        }
    }

    @Composable
    private fun AccountOverview() {
        // Reading the state here recomposes the screen whenever client changes; while it is null
        // the header is left out but the rows are still listed.
        val client by viewModel.client.collectAsState()
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            client?.let { ClientHeader(it) }
            // Each row shows its translated title; clickable comes before padding, so the whole
            // padded area takes the tap, which runs the same open() as the section argument.
            viewModel.rows.forEach { row ->
                Text(
                    text = translations.getString(row.titleKey),
                    modifier = Modifier.fillMaxWidth().clickable { open(row) }.padding(16.dp),
                )
                HorizontalDivider()
            }
        }
    }

    @Composable
    private fun ClientHeader(client: ClientOverview) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // Only the non-null name parts are joined, so firstname "Jan" with no lastname gives
            // "Jan", and both missing give an empty line.
            Text(
                text = listOfNotNull(client.firstname, client.lastname).joinToString(" "),
                style = MaterialTheme.typography.titleMedium,
            )
            // Each of the following lines appears only when its field is non-null, so a partial
            // ClientOverview shrinks the header instead of showing placeholders.
            client.nickname?.let { Text(it) }
            client.balance?.let {
                // The balance is formatted with two fraction digits and followed by the user's
                // currency name, or by nothing when that name is null.
                Text(translations.getString("myaccount.balance") + " " +
                    numberFormat.formatFixed(it, FractionDigits.TWO, true) + " " + userViewModel.userRepository.getCurrencyName().orEmpty())
            }
            client.points?.let { Text(translations.getString("myaccount.points") + " " + it) }
            client.clientNumber?.let { Text(translations.getString("myaccount.cardnumber") + " " + TextFormatter.formatCardNumber(it)) }
        }
        // Separates the header from the first row, matching the divider under each row.
        HorizontalDivider()
    }

    /**
     * Each branch opens its own target; a Link whose URI yields no fragment from
     * createFragmentFromUri does nothing.
     */
    private fun open(row: AccountOverviewViewModel.Row) {
        when (row) {
            is AccountOverviewViewModel.Row.Page -> openFragment(WebViewFragment.newInstanceForUrlKey(row.urlKey))
            is AccountOverviewViewModel.Row.Link -> Navigation.createFragmentFromUri(row.uri)?.let { openFragment(it) }
            is AccountOverviewViewModel.Row.ChangePassword ->
                ChangePasswordDialog.newInstance(this).show(childFragmentManager, ChangePasswordDialog::class.java.name)
            // Signed out, the account closes (its modal), as the account pages' logout link does.
            is AccountOverviewViewModel.Row.Logout -> viewModel.logout { activity?.finish() }
        }
    }

    /** The change password request answers on its own thread; the toast shows on the screen's. */
    override fun onPasswordChanged(password: String) {
        // Posting through the view drops the toast when the view no longer exists by the time the
        // answer arrives, and the null check on context covers a detached fragment.
        view?.post { context?.let { FtnToast.create(it, translations.getString("changepassword.success")).show() } }
    }

    /**
     * Cancelling the password change needs no reaction on this screen.
     */
    override fun onPasswordChangeCancelled() = Unit

    companion object {
        private const val ARG_SECTION = "section"

        /**
         * A null section is stored as a null string, which the check in onViewCreated treats as
         * nothing to open.
         */
        fun newInstance(section: String? = null): AccountOverviewFragment =
            AccountOverviewFragment().apply { arguments = bundleOf(ARG_SECTION to section) }
    }
}
