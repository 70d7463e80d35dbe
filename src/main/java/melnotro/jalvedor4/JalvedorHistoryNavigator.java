/*
 * Declares the navigation and screen actions of the history feature: opening an entry or its
 * details, brand details, filters, tickets and leg details, plus applying a filter, reloading,
 * showing an error and going back. It holds no state, and no call order is enforced here.
 */
package melnotro.jalvedor4;

import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto;
import fortuna.core.jalvedorHistory.model.FilterType;
import fortuna.core.brand.model.Brand;
import fortuna.core.ticket.data.TicketKind;
import fortuna.core.utils.BHDetailsOrigins;

import java.util.List;

public interface JalvedorHistoryNavigator {
    boolean isReady();

    void openJalvedor(String jalvedorId, String ticketId);

    void openDetails(String jalvedorId, String ticketId, BHDetailsOrigins origin, JalvedorDetailSourceDto source);

    void openBrandDetails(String jalvedorId, Brand brand);

    void showFilters();

    void showTicket(TicketKind kind);

    void showLegDetails(List<String> leg, List<String> matches, int kind, JalvedorDetailSourceDto origin);

    void applyFilter(FilterType filter);

    void reload();

    void showError(String message);

    void onBack();
}
