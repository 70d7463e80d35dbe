/*
 * Immutable row model for one contact-and-help entry, holding its item type, display name and icon
 * resource id, with equality, hashing and text over all three fields.
 */
package melnotro.settings2;

import fortuna.core.config.data.ContactAndHelp;

import kotlin.jvm.internal.Intrinsics;

public final class ContactAndHelpState {
    public final ContactAndHelp.ItemType itemType;
    public final String itemName;
    public final int icon;

    public ContactAndHelpState(ContactAndHelp.ItemType itemType, String itemName, int icon) {
        // Null type or name is rejected here, which lets hashCode below call hashCode on both
        // fields without null checks.
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        this.itemType = itemType;
        this.itemName = itemName;
        this.icon = icon;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final ContactAndHelp.ItemType getItemType() {
        return this.itemType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactAndHelpState)) {
            return false;
        }
        ContactAndHelpState contactAndHelpState = (ContactAndHelpState) obj;
        // The type is an enum, so identity comparison suffices; the name uses value equality and
        // the icon plain int equality.
        if (this.itemType != contactAndHelpState.itemType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemName, contactAndHelpState.itemName)) {
            return false;
        }
        return this.icon == contactAndHelpState.icon;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in declaration order:
        // (typeHash*31+nameHash)*31+icon, with int overflow wrapping silently.
        return (((this.itemType.hashCode() * 31) + this.itemName.hashCode()) * 31) + this.icon;
    }

    @Override
    public String toString() {
        ContactAndHelp.ItemType itemType = this.itemType;
        String str = this.itemName;
        int i = this.icon;
        return "ContactAndHelpState(itemType=" + itemType + ", itemName=" + str + ", icon=" + i + ")";
    }
}
