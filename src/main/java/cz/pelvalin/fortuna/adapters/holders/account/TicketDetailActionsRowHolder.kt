/*
 * Renders the action strip of a ticket detail screen inside a ComposeView owned by a list holder.
 * Each display call replaces the view's composition with new content. That content is built from
 * the ticket, the ownership and banner flags, and the brand loader and persisted dark-theme
 * setting, both fetched through Koin. It stacks an optional verify-account card, an optional
 * share-club banner, a centered row of action buttons and an optional cancel-denied note. Every
 * click goes to the ActionListener passed at construction, and the holder keeps no state beyond
 * its constructor values.
 */
package cz.pelvalin.fortuna.adapters.holders.account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.jalvedor.model.jalvedor.ButtonState
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.jalvedor.ui.InfoCard
import fortuna.core.jalvedor.ui.Card as InfoCardData
import fortuna.core.brand.model.Brand
import fortuna.core.compose.theme.AppTheme
import fortuna.core.test.TestingTagsEnum
import fortuna.core.ticket.data.TicketKind
import melnotro.binding.ComposeBinding
import app.logging.BrandProvider as LoadBrandUseCase
import fortuna.core.compose.theme.AppTheme as AppColorTheme
import org.koin.androidx.compose.get

/**
 * Constructor values stay fixed for the holder's lifetime. isOwner feeds the cancel-denied check
 * and isShareable decides whether the plain share button appears, while per-ticket data arrives
 * through display.
 */
class TicketDetailActionsRowHolder(
    private val binding: ComposeBinding,
    private val translations: TranslationsRepository,
    private val isOwner: Boolean,
    private val isShareable: Boolean,
    private val listener: ActionListener
) : BindingHolder(binding.root) {

    /**
     * Callbacks the composed UI invokes; display also calls getUserId while composing, to compare
     * it with the ticket's client id.
     */
    interface ActionListener {
        /**
         * Invoked by the dismiss button of the verify-account card.
         */
        fun onCloseBannerClicked()
        fun onShareClubClicked()
        fun onCancelTicketClicked()
        /**
         * Called only when the ticket is non-null and has a non-null kind, which is passed
         * separately so the receiver need not check it again.
         */
        fun onRecreateTicketClicked(importableTicket: TicketInfo, ticketKind: TicketKind)
        /**
         * User wants to make a claim for the ticket.
         */
        fun onClaimClicked(ticketId: String)

        /**
         * Fired by the close icon of the share-club banner, separate from onCloseBannerClicked,
         * which dismisses the verify-account card.
         */
        fun onShareClubBannerCloseClicked()
        /**
         * Target of the verify-account card's primary button.
         */
        fun navigateToVerification()

        /**
         * get current userId or null
         */
        fun getUserId(): Int?

        fun onShareTicketClicked()
    }

    /**
     * Draws a highlighted card with the brand-specific share icon, a bold title and a smaller
     * subtitle. A close icon is placed in the top-end corner of the enclosing Box, so it overlays
     * the card instead of taking space in its row.
     */
    @Composable
    private fun RenderShareClubBanner(
        shape: CornerBasedShape,
        title: String,
        subtitle: String,
        brand: Brand,
        onShareClubCloseClicked: () -> Unit,
    ) {
        // Padding leaves the bottom open because the action row below adds its own 16dp top
        // padding.
        Box(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                )
        ) {
            // Shadow and background come before the inner padding, so the coloured area includes
            // the 20dp by 10dp margin around the content.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(4.dp, shape)
                    .background(AppColorTheme.colors.highlight, shape)
                    .align(Alignment.CenterStart)
                    .padding(
                        horizontal = 20.dp,
                        vertical = 10.dp
                    )
            ) {
                // The CZ brand gets its own icon variant and every other brand uses the generic
                // share drawable, the same choice made for the share-club action button.
                Icon(
                    painter = painterResource(id = if (brand == Brand.CZ) R.drawable.ic_ticket_arena_share_cz else R.drawable.ic_ticket_arena_share),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = AppColorTheme.colors.onHighlight
                )
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(
                        text = title,
                        color = AppColorTheme.colors.onHighlight,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 20.sp
                    )
                    Text(
                        text = subtitle,
                        color = AppColorTheme.colors.onHighlight,
                        fontSize = 12.sp,
                    )
                }
            }
            // Padding comes before clickable, so the 10dp gap is not part of the tap target; only
            // the icon area responds.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_16),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        top = 10.dp,
                        end = 10.dp
                    )
                    .clickable(onClick = onShareClubCloseClicked)
                    .align(Alignment.TopEnd),
                tint = AppColorTheme.colors.onHighlight
            )
        }
    }

    /**
     * Builds and sets the whole composition, and calling it again replaces the previous content.
     * The nullable flags count only when exactly true, so null acts like false. With a null
     * ticketInfo there is no cancel or recreate action and no cancel-denied note, and the claim
     * button, if shown, does nothing on click.
     */
    fun display(
        ticketInfo: TicketInfo?,
        isTicketOwned: Boolean?,
        isShareClubButtonShown: Boolean?,
        isShareClubBannerShown: Boolean?,
        showVerifyAccountBanner: Boolean,
        animateVerifyAccountBanner: Boolean,
    ) {
        binding.composeView.apply {
            // The default strategy disposes the composition when the view detaches from its window
            // or is released from a pooling container.
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                // Dependencies are resolved from Koin inside the composition rather than passed
                // through the constructor.
                val loadBrand: LoadBrandUseCase = get()
                val persistentData: PersistentData = get()
                val bubbleShape = MaterialTheme.shapes.extraSmall

                // isValid is false only for a MAIN ticket whose client id equals the current user
                // id, while isOwner is true and the status is not CANCELED. Any other kind, a null
                // ticket or a null user id gives true. Example: clientID 42, getUserId 42, isOwner
                // true and status OPEN give false.
                val isValid =
                    when (ticketInfo?.kind) {
                        TicketKind.MAIN -> {
                            // A missing clientID becomes 0, so it matches only a user id of 0.
                            val clientIdAsInt = ticketInfo.clientID?.toInt() ?: 0
                            val userId = listener.getUserId()
                            !(
                                userId != null && clientIdAsInt == userId &&
                                    isOwner && ticketInfo.status != TicketStatus.CANCELED
                                )
                        }
                        else -> {
                            true
                        }
                    }

                // listOfNotNull drops each item whose takeIf condition failed and keeps the fixed
                // order claim, cancel, share club, share, recreate. Example: an owned ticket with
                // cancelAllowed false, no share-club flag, isShareable true and not importable
                // yields claim then share.
                val renderItems = listOfNotNull(
                    ActionItemData(
                        icon = R.drawable.ic_complaint,
                        title = translations.translate("ticket.detail.claim"),
                        onClick = {
                            val ticketId = ticketInfo?.ticketID ?: return@ActionItemData
                            listener.onClaimClicked(ticketId)
                        }
                    ).takeIf { isTicketOwned == true },
                    ActionItemData(
                        icon = R.drawable.ic_cancel_jalvedor,
                        title = translations.translate("ticket.detail.cancel"),
                        onClick = listener::onCancelTicketClicked,
                    ).takeIf { ticketInfo?.cancelAllowed == true && isTicketOwned == true },
                    ActionItemData(
                        icon = R.drawable.ic_ticket_arena_share_cz.takeIf { loadBrand.loadBrand() == Brand.CZ }
                            ?: R.drawable.ic_ticket_arena_share,
                        title = translations.translate("ticket.detail.share.club"),
                        isHighlighted = isShareClubBannerShown == true,
                        onClick = listener::onShareClubClicked
                    ).takeIf { isShareClubButtonShown == true },
                    ActionItemData(
                        icon = R.drawable.ic_share,
                        title = translations.translate("ticket.detail.share"),
                        onClick = listener::onShareTicketClicked
                    ).takeIf { isShareable },
                    ActionItemData(
                        icon = R.drawable.ic_duplicate_jalvedor,
                        title = translations.translate("ticket.detail.recreate"),
                        onClick = {
                            if (ticketInfo != null) {
                                // Reading kind into a local lets the null check smart-cast it. A
                                // ticket without a kind leaves the recreate click doing nothing.
                                val kind = ticketInfo.kind
                                if (kind != null) {
                                    listener.onRecreateTicketClicked(ticketInfo, kind)
                                }
                            }
                        },
                    ).takeIf {
                        // Recreate appears only when the ticket is non-null and isTicketImportable
                        // returns exactly true.
                        val jalvedor = ticketInfo
                        jalvedor != null && jalvedor.isTicketImportable() == true
                    },
                )

                // The theme takes the persisted dark-mode flag and the loaded brand, both read
                // each time this content composes.
                AppTheme(
                    persistentData.isDarkThemeEnabled(),
                    loadBrand.loadBrand()
                ) {
                    Column {
                        //Verify account banner
                        InfoCard(
                            when {
                                // The card is built only when showVerifyAccountBanner is true;
                                // otherwise InfoCard receives null. Its primary button calls
                                // navigateToVerification and its second button calls
                                // onCloseBannerClicked. The last argument is the current time when
                                // animateVerifyAccountBanner is true, else null.
                                showVerifyAccountBanner -> {
                                    InfoCardData(
                                        translations.translate("evlaFen.share.toast.verifyRegistration"),
                                        translations.translate("evlaFen.share.toast.verifyRegistration.desc"),
                                        InfoCardData.CardType.InfoType,
                                        ButtonState(
                                            translations.translate("evlaFen.share.toast.finishRegistration"),
                                            true,
                                            listener::navigateToVerification
                                        ),
                                        ButtonState(
                                            "",
                                            true,
                                            listener::onCloseBannerClicked
                                        ),
                                        System.currentTimeMillis().takeIf { animateVerifyAccountBanner },
                                    )
                                }
                                else -> null
                            }
                        )

                        // share club banner
                        if (isShareClubButtonShown == true && isShareClubBannerShown == true) {
                            // Shown only when both the share-club button flag and the banner flag
                            // are exactly true. The banner flag also highlights the share-club
                            // button with a border.
                            RenderShareClubBanner(
                                shape = bubbleShape,
                                title = translations.translate("ticket.detail.share.club.banner.title"),
                                subtitle = translations.translate("ticket.detail.share.club.banner.subtitle"),
                                brand = loadBrand.loadBrand(),
                                onShareClubCloseClicked = listener::onShareClubBannerCloseClicked
                            )
                        }

                        // Items are centered, so a short list sits in the middle, and a longer one
                        // scrolls horizontally.
                        LazyRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                            ,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // Each remaining entry renders through RenderActionItem with its own
                            // icon, title, shape, highlight and click handler.
                            items(renderItems) { itemData ->
                                RenderActionItem(itemData)
                            }
                        }
                        // The cancel-denied note needs both a false isValid and cancelAllowed
                        // exactly false; a null cancelAllowed shows nothing.
                        if (!isValid) {
                            if (ticketInfo?.cancelAllowed == false) {
                                Spacer(
                                    Modifier
                                        .height(16.dp)
                                )
                                // The 80dp side padding keeps the centered note well inside the
                                // row width.
                                Text(
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 80.dp
                                        ),
                                    text = translations.translate("ticket.detail.cancel.denied"),
                                    color = AppColorTheme.colors.secondaryText,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 16.sp,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one 76dp-wide button: a 40dp shadowed disc holding a 24dp icon, then a centered 12sp
     * label. clickable comes before padding, so the whole column, padding included, is the tap
     * target.
     */
    @Composable
    private fun RenderActionItem(itemData: ActionItemData) {
        Column(
            modifier = Modifier
                .width(76.dp)
                .clickable(onClick = itemData.onClick)
                .padding(
                    horizontal = 2.dp,
                    vertical = 4.dp
                )
        ) {
            Box(
                modifier = Modifier
                    .shadow(4.dp, itemData.shape)
                    .background(AppColorTheme.colors.actionBackground, itemData.shape)
                    .size(40.dp)
                    .align(Alignment.CenterHorizontally)
                    .let {
                        // Highlighted items get a 2dp border in the highlight colour that follows
                        // the item's shape; others keep the modifier chain unchanged.
                        if (itemData.isHighlighted) {
                            it.border(2.dp, AppColorTheme.colors.highlight, itemData.shape)
                        } else {
                            it
                        }
                    }
            ) {
                Icon(
                    painter = painterResource(id = itemData.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp),
                    tint = AppColorTheme.colors.actionContent
                )
            }
            Spacer(Modifier.height(8.dp))
            // Every action label carries the same test tag, so UI tests find all labels through
            // one tag.
            Text(
                text = itemData.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(TestingTagsEnum.TicketDetailActionItem.text),
                color = AppColorTheme.colors.actionContent,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Describes one action button. icon is a drawable resource id, shape defaults to a circle and
     * no item built in display overrides it, and display sets isHighlighted only for the
     * share-club action.
     */
    data class ActionItemData(
        val icon: Int,
        val title: String,
        val shape: Shape = CircleShape,
        val isHighlighted: Boolean = false,
        val onClick: () -> Unit
    )
}
