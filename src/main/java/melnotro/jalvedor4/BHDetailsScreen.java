/*
 * Defines what an implementation must provide to drive the detail view: loading and progress,
 * error and empty states, detail content and legs, dialogs, messages, copy confirmation, ticket
 * breakdown and going back. DefaultImpls lets callers invoke the render callback with the image id
 * left out.
 */
package melnotro.jalvedor4;

import fortuna.feature.jalvedorHistory.domain.BHDetailDialogOrigin;
import fortuna.feature.jalvedorHistory.domain.BHDetailTicketBreakdownOrigin;

import java.util.List;

/**
 * Screen contract for the jalvedor detail view. Loading, error, empty and content states are
 * separate calls.
 */
public interface BHDetailsScreen {
    void bHDetailsScreenRendered(String ticketId, String caption, String title, boolean isFixedSelected, Integer imageResId);

    void goBack();

    void hideLoading();

    void retry();

    void setActionsEnabled(boolean enabled);

    void setProgressVisible(boolean visible);

    void showCopiedConfirmation(String ticketId, String title);

    void showDetail(BHDetailWithScoreboard detailUiState);

    void showDialog(BHDetailDialogOrigin origin);

    void showEmptyState();

    void showError();

    /**
     * legs is a raw List, so the element type is not checked at this boundary.
     */
    void showLegs(List legs);

    void showLoading();

    void showMessage(String title, String message, boolean hasActionBtn);

    void showTicketBreakdown(boolean isEcButtonShown, BHDetailTicketBreakdownOrigin origin);

    abstract class DefaultImpls {
        /**
         * Bit 16 of mask marks the fifth argument, imageResId, as omitted and replaces it with
         * null. For example, mask 16 passes null even when an id was supplied. A non-null
         * superCall is refused with UnsupportedOperationException before the screen is called.
         */
        public static void bHDetailsScreenRendered$default(BHDetailsScreen screen, String ticketId, String caption, String title, boolean isFixedSelected, Integer imageResId, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bHDetailsScreenRendered");
            }
            if ((mask & 16) != 0) {
                imageResId = null;
            }
            screen.bHDetailsScreenRendered(ticketId, caption, title, isFixedSelected, imageResId);
        }
    }
}
