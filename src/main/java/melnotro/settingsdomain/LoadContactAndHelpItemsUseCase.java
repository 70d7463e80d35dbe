package melnotro.settingsdomain;

import fortuna.core.config.data.ContactAndHelp;

/**
 * The contact-and-help rows of the configuration.
 */
public interface LoadContactAndHelpItemsUseCase {
    ContactAndHelp[] load();
}
