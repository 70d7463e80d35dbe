/*
 * Closeable callback that can dismiss itself or show a message string.
 */
package app.ticket.contract;

import melnotro.dialog.Closeable;

public interface TicketMessageCallback extends Closeable {
    void dismiss();

    void showMessage(String str);
}
