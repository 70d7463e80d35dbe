package melnotro.ticket;

/**
 * Chained setters of the win info row: id, label, value and currency. Each returns the builder.
 */
public interface TicketWinInfoModelBuilder {
    TicketWinInfoModelBuilder id(CharSequence s);
    TicketWinInfoModelBuilder setWinInfoLabel(String winInfoLabel);
    TicketWinInfoModelBuilder setWinInfoValue(String winInfoValue);
    TicketWinInfoModelBuilder setCurrency(String currency);
}
