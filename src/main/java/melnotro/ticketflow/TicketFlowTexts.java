/*
 * Declares sixteen string getters that supply a ticket flow's screen texts. Callers depend only on
 * this interface, not on where the strings come from.
 */
package melnotro.ticketflow;

public interface TicketFlowTexts {
    String getSuccessInfo();

    String getSuccessTitle();

    String getCodeHint();

    String getDepositAgainButton();

    String getDepositButton();

    String getErrorInfo();

    String getErrorInfoDailyLimit();

    String getErrorInfoInvalidTicket();

    String getErrorTitle();

    String getFormInvalidInput();

    String getScanButton();

    String getPinButton();

    String getPinInfo();

    String getPinTitle();

    String getScanInfo();

    String getTicketIdHint();
}
