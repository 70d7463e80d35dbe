/*
 * Renders the status header of a ticket detail row with Jetpack Compose inside a view-binding
 * holder. `display` puts Compose content into the bound container and resolves its dependencies
 * from Koin. It then picks between a user-profile header and a mode/ID header based on the
 * `ArenaJalvedorEditor` configuration, followed by a colored status label in the same row. A
 * second row showing the inspiration count is added only for shared tickets whose owner is not
 * anonymous. Status colors come from `headerColors`, and `Status` falls back to the unresolved
 * colors when the status is null.
 */
package cz.pelvalin.fortuna.adapters.holders.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.ticketModeLabel

import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.brand.model.Brand
import fortuna.core.compose.theme.AppTheme
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.ui.common.UserItem as userItem

import melnotro.arena.UserState as UserTicketsItemModel
import melnotro.search.model.TopBettor
import app.logging.BrandProvider
import app.logging.BrandRepository
import melnotro.databinding.TicketDetailStatusHeaderRowBinding
import app.dispatch.Localiser
import fortuna.core.compose.theme.AppTheme as Theme
import melnotro.configuration.ArenaJalvedorEditor
import melnotro.evlafen.NavigationController
import melnotro.evlafen.EvlaFenAnalyticsController

import org.koin.androidx.compose.get
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds the binding for one ticket detail header row and rebuilds its Compose content on each
 * `display` call; `translations` formats the mode and status texts, while `Localiser` and the rest
 * of the dependencies come from Koin.
 */
internal class TicketDetailStatusHeaderRowHolder(
    private val binding: TicketDetailStatusHeaderRowBinding,
    private val translations: TranslationsRepository
) : BindingHolder(binding.root), KoinComponent {

    /**
     * Pairs two color resource IDs, one for the background and one for the text, that `Status`
     * passes to `colorResource`.
     */
    private data class HeaderColors(val background: Int, val text: Int)

    /**
     * Resolved lazily from Koin on first access and used for the anonymous-user label and the
     * inspiration-count texts.
     */
    private val localisation: Localiser by inject()

    /**
     * Each call replaces the container's whole composition, so the header always reflects the
     * arguments of the latest call; a null `ticketInfo` still renders a header with empty text and
     * unresolved status colors.
     */
    fun display(ticketInfo: TicketInfo?, anonymousTicketOwner: Boolean, isSimpleEnabled: Boolean) {
        binding.composeStatusHeaderContainer.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.Default
            )
            setContent {
                // The dependencies are fetched with Koin's Compose `get` inside the content
                // lambda, so they are resolved within the composition rather than stored in the
                // holder.
                val loadBrand = get<BrandProvider>()
                val persistentData = get<PersistentData>()
                val brandRepository = get<BrandRepository>()
                val evlaFenNavigationController = get<NavigationController>()
                val arenaJalvedorEditor = get<ArenaJalvedorEditor>()
                val evlaFenAnalyticsController = get<EvlaFenAnalyticsController>()
                // The editor is invoked to get the current UI configuration, and only its
                // `isEnabled` flag is read here to choose the header style.
                val uiConfig = arenaJalvedorEditor()
                AppTheme(
                    persistentData.isDarkThemeEnabled(),
                    loadBrand.loadBrand(),
                ) {
                    Column {
                        Row(
                            modifier = Modifier.height(40.dp)
                        ) {
                            // Either header takes `weight(1f)`, so it fills the row's remaining
                            // width and `Status` stays pinned to the right at its natural width.
                            if (uiConfig.isEnabled) {
                                NewHeader(
                                    ticketInfo = ticketInfo,
                                    evlaFenNavigationController = evlaFenNavigationController,
                                    anonymousTicketOwner = anonymousTicketOwner,
                                    brandRepository = brandRepository,
                                    evlaFenAnalyticsController = evlaFenAnalyticsController,
                                )
                            } else {
                                LegacyHeader(
                                    ticketInfo = ticketInfo,
                                    isSimpleEnabled = isSimpleEnabled,
                                )
                            }
                            Status(status = ticketInfo?.status)
                        }
                        // The `== true` comparison treats a null `ticketInfo` or a null `shared`
                        // value as not shared, so the divider and the inspiration row are left
                        // out.
                        if (ticketInfo?.shared == true && anonymousTicketOwner.not()) {
                            Divider(color = Theme.colors.divider)
                            Row(
                                modifier = Modifier
                                    .height(40.dp)
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                SharedTicket(
                                    inspirationCount = ticketInfo?.inspirationsCount ?: 0,
                                    brand = loadBrand.loadBrand()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun RowScope.LegacyHeader(
        ticketInfo: TicketInfo?,
        isSimpleEnabled: Boolean,
    ) {
        val mode = ticketInfo?.mode
        // The mode label is produced only when both the ticket and its mode are present; otherwise
        // an empty string is shown before the separator.
        val modeText = if (ticketInfo != null && mode != null) {
            mode.ticketModeLabel(
                isSimpleEnabled,
                translations
            )
        } else {
            null
        }
        // The short code is preferred over the ticket ID, with an empty string as the last
        // fallback; for example, mode label "SOLO" with a null short code and ticket ID "123"
        // gives "SOLO | 123", while a null ticket gives " | ".
        val id = ticketInfo?.shortCode ?: ticketInfo?.ticketID ?: ""

        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 18.dp, vertical = 10.dp),
            text = "${modeText ?: ""} | $id",
            color = Theme.colors.primary,
            fontWeight = FontWeight.Bold,
        )
    }

    @Composable
    private fun RowScope.NewHeader(
        ticketInfo: TicketInfo?,
        evlaFenNavigationController: NavigationController,
        anonymousTicketOwner: Boolean,
        brandRepository: BrandRepository,
        evlaFenAnalyticsController: EvlaFenAnalyticsController,
    ) {
        // The model is built positionally with placeholder empty strings and zeros; the name shown
        // is the translated anonymous label for anonymous owners and otherwise the nickname, or an
        // empty string if the nickname is null.
        userItem(
            UserTicketsItemModel(
                "",
                if (anonymousTicketOwner) {
                    localisation.translate(StringKey.BETSLIPCONTAINER_CONTENT_USER_ANONYMOUS)
                } else {
                    ticketInfo?.nickname ?: ""
                },
                0,
                0,
                "",
                anonymousTicketOwner.not(),
                {
                    // The click opens the owner's profile from a `TopBettor` built from the
                    // nickname and the loaded brand, then records the open with the same origin;
                    // the navigation call comes first.
                    evlaFenNavigationController.openUserProfile(
                        TopBettor(
                            ticketInfo?.nickname ?: "",
                            brandRepository.load(), null, 0, null, 0, false,
                        ),
                        EvlaFenOrigin.JALVEDOR_OVERVIEW,
                    )
                    evlaFenAnalyticsController.trackOpen(EvlaFenOrigin.JALVEDOR_OVERVIEW)
                }
            ),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 18.dp, vertical = 10.dp),
        )
    }

    @Composable
    private fun SharedTicket(
        inspirationCount: Int,
        brand: Brand,
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(
                id = if (brand == Brand.CZ) {
                    cz.pelvalin.fortuna.cz.R.drawable.ic_ticket_arena_active_cz
                } else {
                    cz.pelvalin.fortuna.cz.R.drawable.ic_ticket_arena_active
                }
            ),
            contentDescription = "",
            tint = Theme.colors.primary,
        )
        Spacer(
            modifier = Modifier.width(10.dp)
        )
        Text(
            text = if (inspirationCount == 0) {
                localisation.translate(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_INSPIRATIONS_ZERO)
            } else {
                localisation.translatePlural(
                    StringKey.BETSLIPCONTAINER_CONTENT_TICKET_INSPIRATIONS,
                    inspirationCount,
                    "$inspirationCount",
                )
            },
            color = Theme.colors.foreground1
        )
    }

    @Composable
    private fun Status(status: TicketStatus?) {
        // A null status skips `headerColors` entirely, leaving `colors` null so that both colors
        // fall back to the unresolved resources below.
        val colors = status?.let { headerColors(it) }

        Text(
            modifier = Modifier
                .background(
                    color = colorResource(
                        id = colors?.background
                            ?: cz.pelvalin.fortuna.cz.R.color.ticketHistoryStatusUnresolvedBackground
                    )
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            text = translations.formatWithSuffix("ticket.detail.status", "$status")
                .uppercase(),
            color = colorResource(
                id = colors?.text
                    ?: cz.pelvalin.fortuna.cz.R.color.ticketHistoryStatusUnresolvedText
            ),
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * Groups statuses into the success, fail, canceled, and unresolved color sets; the three named
     * sets share `ticketHistoryInfoText` for the text and differ only in background.
     */
    private fun headerColors(status: TicketStatus): HeaderColors {
        // The `else` branch covers every status not listed above, so any such status gets the
        // unresolved colors, the same ones used for a null status.
        return when (status) {
            // SUCCESS
            TicketStatus.CASHED,
            TicketStatus.NON_CASHED,
            TicketStatus.WINNING,
            TicketStatus.EARLY_WINNING,
            TicketStatus.EARLY_CASHED -> HeaderColors(
                background = cz.pelvalin.fortuna.cz.R.color.ticketHistoryStatusSuccessBackground,
                text = cz.pelvalin.fortuna.cz.R.color.ticketHistoryInfoText
            )

            // FAIL
            TicketStatus.NON_WINNING -> HeaderColors(
                background = cz.pelvalin.fortuna.cz.R.color.ticketHistoryStatusFailBackground,
                text = cz.pelvalin.fortuna.cz.R.color.ticketHistoryInfoText
            )
            // CANCELED
            TicketStatus.CANCELED -> HeaderColors(
                background = cz.pelvalin.fortuna.cz.R.color.ticketHistoryStatusCanceledBackground,
                text = cz.pelvalin.fortuna.cz.R.color.ticketHistoryInfoText
            )

            // UNRESOLVED
            else -> HeaderColors(
                background = cz.pelvalin.fortuna.cz.R.color.ticketHistoryStatusUnresolvedBackground,
                text = cz.pelvalin.fortuna.cz.R.color.ticketHistoryStatusUnresolvedText,
            )
        }
    }
}
