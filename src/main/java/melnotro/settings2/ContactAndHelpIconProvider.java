/*
 * Contract mapping a contact-and-help item type to an integer icon resource id.
 */
package melnotro.settings2;

import fortuna.core.config.data.ContactAndHelp;

public interface ContactAndHelpIconProvider {
    int getIconRes(ContactAndHelp.ItemType itemType);
}
