/*
 * Builds the contact-and-help screen once, in the constructor: it translates the title, loads the
 * configured items, keeps the visible ones, orders them by their order value and maps each to a
 * row state with a translated label and an icon. The resulting list and title are not rebuilt
 * afterwards. Clicks are routed by item type to the matching controller navigation method. The
 * constructor calls isVisible, toState and getLabel, so the fields those methods read are assigned
 * before loading starts.
 */
package melnotro.settings2;

import fortuna.core.config.data.ContactAndHelp;
import fortuna.core.localisation.domain.StringKey;

import kotlin.collections.CollectionsKt;
import app.dispatch.Localiser;
import melnotro.mobileservices.MobileServicesHelper;
import kotlin.jvm.internal.Intrinsics;
import melnotro.settingsdomain.ContactAndHelpController;
import melnotro.settingsdomain.LoadContactAndHelpItemsUseCase;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class ContactAndHelpViewModel extends ViewModel {
    public final ContactAndHelpIconProvider iconProvider;
    public final ContactAndHelpController controller;
    public final MobileServicesHelper mobileServicesHelper;
    public final Localiser string;
    public final String title;
    /**
     * Holds only visible items, ascending by order; an empty loaded array leaves it empty.
     */
    public final List<ContactAndHelpState> items;

    public ContactAndHelpViewModel(LoadContactAndHelpItemsUseCase loadContactAndHelpItemsUseCase, ContactAndHelpIconProvider iconProvider, ContactAndHelpController controller, Localiser string, MobileServicesHelper mobileServicesHelper) {
        Intrinsics.checkNotNullParameter(loadContactAndHelpItemsUseCase, "loadContactAndHelpItemsUseCase");
        Intrinsics.checkNotNullParameter(iconProvider, "iconProvider");
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(mobileServicesHelper, "mobileServicesHelper");
        this.iconProvider = iconProvider;
        this.controller = controller;
        this.string = string;
        this.mobileServicesHelper = mobileServicesHelper;
        // Translated once; getTitle returns this stored text.
        this.title = string.translate(StringKey.SETTINGS_CONTACT_AND_HELP_TITLE);
        ContactAndHelp[] contactAndHelp = loadContactAndHelpItemsUseCase.load();
        ArrayList visibleItems = new ArrayList();
        for (ContactAndHelp item : contactAndHelp) {
            // Filtering comes before sorting and mapping, so toState only sees items whose type is
            // non-null.
            if (isVisible(item)) {
                visibleItems.add(item);
            }
        }
        // Items are shown in their configured order.
        Collection sortedItems = CollectionsKt.sortedWith(visibleItems, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                // compareValues treats null as smaller than any value, and sortedWith is stable,
                // so items with equal order keep their loaded sequence; e.g. orders 3, 1, 1 for A,
                // B, C give B, C, A.
                return kotlin.comparisons.ComparisonsKt.compareValues(((ContactAndHelp) first).getOrder(), ((ContactAndHelp) second).getOrder());
            }
        });
        // The sorted result is a collection, so its real size is used and the default of 10 does
        // not apply.
        ArrayList states = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedItems, 10));
        Iterator it = sortedItems.iterator();
        while (it.hasNext()) {
            states.add(toState((ContactAndHelp) it.next()));
        }
        this.items = states;
    }

    public final List<ContactAndHelpState> getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isVisible(ContactAndHelp contactAndHelp) {
        // An item is kept only if it is visible and typed; a SHOPS item also needs mobile
        // services, so a visible SHOPS item is dropped when isAvailable() returns false while a
        // visible HELP item stays.
        if (!contactAndHelp.getVisibility() || contactAndHelp.getItemType() == null) {
            return false;
        }
        return contactAndHelp.getItemType() != ContactAndHelp.ItemType.SHOPS || this.mobileServicesHelper.isAvailable();
    }

    public final String getLabel(ContactAndHelp.ItemType itemType) {
        // Each type maps to its own translation key, SHOPS to the branches key; a type without a
        // case throws NoWhenBranchMatchedException, which during construction fails the whole view
        // model.
        switch (itemType) {
            case TICKET_SCANNER:
                return this.string.translate(StringKey.SETTINGS_SCANNER);
            case CONTACT_US:
                return this.string.translate(StringKey.SETTINGS_CONTACT_US);
            case HELP:
                return this.string.translate(StringKey.SETTINGS_HELP);
            case SHOPS:
                return this.string.translate(StringKey.SETTINGS_BRANCHES);
            case CAREERS:
                return this.string.translate(StringKey.SETTINGS_CAREERS);
            case ABOUT:
                return this.string.translate(StringKey.SETTINGS_ABOUT);
            case RESPONSIBLE_GAMING:
                return this.string.translate(StringKey.SETTINGS_RESPONSIBLE_GAMING);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final ContactAndHelpState toState(ContactAndHelp contactAndHelp) {
        // The type is read and null-checked three times; the visibility filter already guarantees
        // it, so the checks only throw when toState gets a typeless item from elsewhere.
        ContactAndHelp.ItemType itemType = contactAndHelp.getItemType();
        Intrinsics.checkNotNull(itemType);
        ContactAndHelp.ItemType itemType2 = contactAndHelp.getItemType();
        Intrinsics.checkNotNull(itemType2);
        String label = getLabel(itemType2);
        ContactAndHelpIconProvider contactAndHelpIconProvider = this.iconProvider;
        ContactAndHelp.ItemType itemType3 = contactAndHelp.getItemType();
        Intrinsics.checkNotNull(itemType3);
        return new ContactAndHelpState(itemType, label, contactAndHelpIconProvider.getIconRes(itemType3));
    }

    public final void onItemClicked(ContactAndHelp.ItemType itemType) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        // Each type calls one controller method; with no default branch, a type without a case
        // does nothing.
        switch (itemType) {
            case TICKET_SCANNER:
                this.controller.openTicketScanner();
                break;
            case CONTACT_US:
                this.controller.openContactUs();
                break;
            case HELP:
                this.controller.openHelp();
                break;
            case SHOPS:
                this.controller.openShops();
                break;
            case CAREERS:
                this.controller.openCareers();
                break;
            case ABOUT:
                this.controller.openAbout();
                break;
            case RESPONSIBLE_GAMING:
                this.controller.openResponsibleGaming();
                break;
        }
    }
}
