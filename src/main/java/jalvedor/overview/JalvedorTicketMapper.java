/*
 * Converts overview card models into the shapes used by the early cash-out detail and the ticket
 * picker: one JalvedorDetail per model, or a list of LightTicketPreview objects. The class holds
 * only static methods and is used without an instance; the to* methods simply delegate to the
 * build* methods.
 */
package jalvedor.overview;

import fortuna.core.jalvedor.model.jalvedor.ProfileVisibility;
import fortuna.core.jalvedor.model.earlycashout.JalvedorDetail;
import fortuna.core.jalvedor.model.navipro.TicketStatus;
import fortuna.core.jalvedorHistory.model.JalvedorResult;
import fortuna.core.ticket.data.CurrencyCodeKt;
import fortuna.core.ticket.data.TicketKind;

import melnotro.jalvedor3.LightTicketPreview;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public abstract class JalvedorTicketMapper {

    public static final JalvedorDetail toJalvedorDetail(OverviewCardItemModel model) {
        return buildJalvedorDetail(model);
    }

    public static final List toTicketItems(List models) {
        return buildTicketItems(models);
    }

    /**
     * The last two JalvedorDetail arguments are always null from this path.
     */
    public static final JalvedorDetail buildJalvedorDetail(OverviewCardItemModel model) {
        // Copies id, number, currency and the raw early cash-out price and status, in that
        // constructor order, so the detail gets these values even when the card hides its cash-out
        // text.
        return new JalvedorDetail(
                model.getId(),
                model.getNumber(),
                model.getCurrency(),
                model.getEarlyCashOutSellingPrice(),
                model.getEarlyCashOutSellingStatus(),
                null,
                null);
    }

    public static final List buildTicketItems(List models) {
        // Presizes the list with the input's size when it is a Collection, else with 10.
        List result = new ArrayList(CollectionsKt.collectionSizeOrDefault(models, 10));
        // The raw list is read as OverviewCardItemModel elements; any other element type throws
        // ClassCastException here.
        for (OverviewCardItemModel model : (Iterable<OverviewCardItemModel>) models) {
            // The preview price is the formatted payin string and the prize is the rounded
            // potential winning without currency, both taken as already formatted.
            String price = model.getPaid();
            String prize = model.getPotentialWinningNoCurrency();
            String ticketId = model.getNumber();
            JalvedorResult resultState = model.getResult();
            TicketStatus ticketStatus;
            // Maps each result to a ticket status; CANCELLED and VOIDED both become CANCELED,
            // PAID_OUT becomes CASHED, and a result outside the listed cases throws
            // NoWhenBranchMatchedException.
            switch (resultState) {
                case WAITING:
                    ticketStatus = TicketStatus.ACCEPTED;
                    break;
                case CANCELLED:
                    ticketStatus = TicketStatus.CANCELED;
                    break;
                case PREPARED:
                    ticketStatus = TicketStatus.PREPARED;
                    break;
                case LOSING:
                    ticketStatus = TicketStatus.NON_WINNING;
                    break;
                case WINNING:
                    ticketStatus = TicketStatus.WINNING;
                    break;
                case VOIDED:
                    ticketStatus = TicketStatus.CANCELED;
                    break;
                case EXPIRED:
                    ticketStatus = TicketStatus.EXPIRED;
                    break;
                case PAID_OUT:
                    ticketStatus = TicketStatus.CASHED;
                    break;
                case EARLY_CASHED_OUT:
                    ticketStatus = TicketStatus.EARLY_CASHED;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Every preview is COMBINED and PUBLIC, whatever the jalvedor type.
            LightTicketPreview ticket = new LightTicketPreview(
                    price,
                    prize,
                    ticketId,
                    ticketStatus,
                    TicketKind.COMBINED,
                    "TICKET_PICKER",
                    null,
                    null,
                    CurrencyCodeKt.convertToCurrencyCode(model.getCurrency()),
                    null,
                    ProfileVisibility.PUBLIC);
            result.add(ticket);
        }
        return result;
    }
}
