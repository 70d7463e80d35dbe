/*
 * Renders each emitted TicketData into the ticket fragment. It stores the data, stops the refresh
 * spinner, shows info toasts built from the ticket messages, feeds the ticket detail controller,
 * and switches the view between DATA and EMPTY. Null data, a null ticket or an empty ticket all
 * render EMPTY. The footer controls are updated in every case, using the sending flag that
 * FooterControlsUpdater keeps on the fragment.
 */
package cz.pelvalin.fortuna.fragments.ticket

import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.jalvedor.data.TicketData

internal class TicketDataRenderer(
    private val fragment: TicketFragment,
) : suspend (TicketData?) -> Unit {
    override suspend fun invoke(ticketData: TicketData?) {
        // Stored first, so that other callbacks such as the sending-state updater read the latest
        // ticket.
        fragment.ticketData = ticketData
        fragment.binding.swipeRefreshLayout.isRefreshing = false
        // show info message
        if (ticketData !== null &&
            ticketData.ticket?.isEmpty() == false &&
            ticketData.messages?.firstOrNull { it.betSysId == 73 } != null
        ) {
            // This toast is anchored to the swipe refresh layout and uses the info icon; its text
            // comes from buildMessageText with no sys id filter.
            fragment.activity?.let { activity ->
                FtnToast.create(
                    activity,
                    with(fragment) { ticketData.buildMessageText() }.toString(),
                    Pair(
                        ContextCompat.getColor(activity, R.color.white),
                        ContextCompat.getColor(activity, R.color.ftn_blue_middle)
                    ),
                    R.drawable.ic_arena_info,
                ).show(fragment.binding.swipeRefreshLayout)
            }
        }
        if (ticketData != null && ticketData.ticket?.isEmpty() == false) {
            fragment.activity?.let { activity ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Message sys ids to show: 73 always, plus 116 only when both advanced checks
                    // pass; for example, advanced enabled but canShowAdvanced() false gives {73}.
                    val sysIds = mutableListOf<Int>().apply {
                        add(73)
                        if (fragment.ticketViewModel.advancedSystemEnabled.value &&
                            fragment.ticketViewModel.canShowAdvanced()
                        ) {
                            add(116) // also show messages of sys id 116 when the advanced system is enabled and can be shown
                        }
                    }

                    with(fragment) { ticketData.buildMessageText(sysIds.toSet()) }.let {
                        // A blank result means no messages matched, so no toast is shown.
                        if (it.isBlank().not()) {
                            FtnToast.create(
                                activity,
                                it,
                                Pair(
                                    ContextCompat.getColor(activity, R.color.white),
                                    ContextCompat.getColor(activity, R.color.ftn_blue_middle)
                                )
                            ).show()
                        }
                    }
                }
                fragment.buildRateChangeMessageOf(ticketData, fragment.translationsRepository).let {
                    // OTP success is shown only for a non-empty rate change message with
                    // otpOddChange true; a null otpOddChange counts as false.
                    if (it.isNullOrEmpty().not() && ticketData.otpOddChange == true) {
                        fragment.showOtpSuccess()
                    }
                    fragment.ticketDetailController?.setMessage(it)
                }
                // The controller rebuilds its models only after the ticket, the leg map and the
                // seekbar state are all set.
                fragment.ticketDetailController?.apply {
                    setTicket(ticketData.ticket)
                    setBetBuilderLegMap(fragment.betBuilderLegMap)
                    setEnableSeekbar(true)
                    requestModelBuild()
                }
            }
            fragment.renderViewStateOf(TicketFragment.ViewState.DATA)
        } else {
            fragment.renderViewStateOf(TicketFragment.ViewState.EMPTY)
        }

        fragment.footerControls.update(ticketData?.ticket, fragment.userViewModel.isLoggedIn(), fragment.sendingInProgress, fragment.ticketViewModel.isAdvancedEnabled())
    }
}
