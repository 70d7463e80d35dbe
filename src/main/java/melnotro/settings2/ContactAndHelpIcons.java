package melnotro.settings2;

import fortuna.core.config.data.ContactAndHelp;

import melnotro.icons.IconRes;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Shared stateless instance that looks up a fixed icon for each item type.
 */
public final class ContactAndHelpIcons implements ContactAndHelpIconProvider {
    public static final ContactAndHelpIcons INSTANCE = new ContactAndHelpIcons();
    public static final Map<ContactAndHelp.ItemType, Integer> iconsByItemType = kotlin.collections.MapsKt.mapOf(melnotro.cy.j.a(ContactAndHelp.ItemType.TICKET_SCANNER, Integer.valueOf(IconRes.ticketScanner)), melnotro.cy.j.a(ContactAndHelp.ItemType.HELP, Integer.valueOf(IconRes.help)), melnotro.cy.j.a(ContactAndHelp.ItemType.SHOPS, Integer.valueOf(IconRes.shops)), melnotro.cy.j.a(ContactAndHelp.ItemType.CONTACT_US, Integer.valueOf(IconRes.contactUs)), melnotro.cy.j.a(ContactAndHelp.ItemType.CAREERS, Integer.valueOf(IconRes.careers)), melnotro.cy.j.a(ContactAndHelp.ItemType.ABOUT, Integer.valueOf(IconRes.about)), melnotro.cy.j.a(ContactAndHelp.ItemType.RESPONSIBLE_GAMING, Integer.valueOf(IconRes.responsibleGaming)));

    @Override
    public int getIconRes(ContactAndHelp.ItemType itemType) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Integer num = iconsByItemType.get(itemType);
        // Types missing from the map get IconRes.defaultIcon instead of failing, so adding a type
        // needs no change here.
        return num != null ? num.intValue() : IconRes.defaultIcon;
    }
}
