package melnotro.settingsdomain;

/**
 * Opens the screens behind the rows of the contact-and-help menu.
 */
public interface ContactAndHelpController {
    void openTicketScanner();

    void openContactUs();

    void openHelp();

    void openShops();

    void openCareers();

    void openAbout();

    void openResponsibleGaming();
}
