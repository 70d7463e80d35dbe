/*
 * Supplies icon resource ids for contact-and-help item types from a fixed table shared through
 * INSTANCE, returning the default icon for any type the table lacks.
 */
package melnotro.settings2;

import fortuna.core.config.data.ContactAndHelp;

import melnotro.icons.IconRes;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ContactAndHelpIcons implements ContactAndHelpIconProvider {
    public static final ContactAndHelpIcons INSTANCE = new ContactAndHelpIcons();
    /**
     * Seven entries, one per listed type, built once when the class is initialised.
     */
    public static final Map<ContactAndHelp.ItemType, Integer> iconsByItemType = kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to(ContactAndHelp.ItemType.TICKET_SCANNER, Integer.valueOf(IconRes.ticketScanner)), kotlin.TuplesKt.to(ContactAndHelp.ItemType.HELP, Integer.valueOf(IconRes.help)), kotlin.TuplesKt.to(ContactAndHelp.ItemType.SHOPS, Integer.valueOf(IconRes.shops)), kotlin.TuplesKt.to(ContactAndHelp.ItemType.CONTACT_US, Integer.valueOf(IconRes.contactUs)), kotlin.TuplesKt.to(ContactAndHelp.ItemType.CAREERS, Integer.valueOf(IconRes.careers)), kotlin.TuplesKt.to(ContactAndHelp.ItemType.ABOUT, Integer.valueOf(IconRes.about)), kotlin.TuplesKt.to(ContactAndHelp.ItemType.RESPONSIBLE_GAMING, Integer.valueOf(IconRes.responsibleGaming)));

    @Override
    public int getIconRes(ContactAndHelp.ItemType itemType) {
        // A null type throws here instead of reaching the lookup.
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Integer num = iconsByItemType.get(itemType);
        // A type without an entry gives null from get, which falls back to IconRes.defaultIcon
        // rather than throwing.
        return num != null ? num.intValue() : IconRes.defaultIcon;
    }
}
