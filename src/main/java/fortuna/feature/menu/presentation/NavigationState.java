/*
 * Describes a navigation menu for presentation: a title, a visibility flag and a list of entries,
 * each pairing a NavigationItem with an icon, a ribbon state and a label. Icons take three forms,
 * a Base64 string or the Fallback and Placeholder singletons, and ribbons come from RibbonState.
 * Equality and hashing cascade from the menu down through each Item into its icon and ribbon, so
 * whether two states compare equal depends on those nested rules. New states come from copy or
 * copy$default, which keep any value not supplied.
 */
package fortuna.feature.menu.presentation;

import kotlin.collections.CollectionsKt;
import melnotro.gt.Base64Utils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melnotro.tv.NavigationItem;

import java.util.List;

public final class NavigationState {
    public static final class Item {

        /**
         * Base of the three icon forms; each subclass calls super(null), which selects the marker
         * constructor, and that simply delegates to the no-arg one.
         */
        public abstract static class Icon {

            public static final class Base64 extends Icon {
                public final String base64;

                public /* synthetic */ Base64(String str, DefaultConstructorMarker defaultConstructorMarker) {
                    this(str);
                }

                public Base64(String base64) {
                    super(null);
                    Intrinsics.checkNotNullParameter(base64, "base64");
                    this.base64 = base64;
                }

                public final String getBase64() {
                    return this.base64;
                }

                @Override
                public boolean equals(Object obj) {
                    if (this == obj) {
                        return true;
                    }
                    // Compares the stored strings with Base64Utils.isEqual rather than
                    // String.equals, and hashCode below uses Base64Utils.hash; the two have to
                    // agree for Items holding Base64 icons to behave in sets or as map keys.
                    return (obj instanceof Base64) && Base64Utils.isEqual(this.base64, ((Base64) obj).base64);
                }

                @Override
                public int hashCode() {
                    return Base64Utils.hash(this.base64);
                }

                @Override
                public String toString() {
                    // The string is passed through Base64Utils.toDisplay before printing, so this
                    // toString, and any Item or NavigationState toString that includes this icon,
                    // shows that form rather than the stored value.
                    return "Base64(base64=" + Base64Utils.toDisplay(this.base64) + ")";
                }
            }

            public Icon() {
            }

            /**
             * With no equals override it compares by identity: Items sharing Fallback.INSTANCE
             * match, but an icon made with new Fallback() matches only itself.
             */
            public static final class Fallback extends Icon {
                public static final Fallback INSTANCE = new Fallback();

                public Fallback() {
                    super(null);
                }
            }

            public /* synthetic */ Icon(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Like Fallback, equality here is by identity, so only the shared INSTANCE matches
             * itself.
             */
            public static final class Placeholder extends Icon {
                public static final Placeholder INSTANCE = new Placeholder();

                public Placeholder() {
                    super(null);
                }
            }
        }

        public final Icon icon;
        public final String label;
        public final NavigationItem model;
        public final RibbonState ribbonState;

        /**
         * All four arguments must be non-null; note the argument order (model, icon, ribbon,
         * label) differs from the order the fields are declared in.
         */
        public Item(NavigationItem navigationItem, Icon icon, RibbonState ribbonState, String label) {
            Intrinsics.checkNotNullParameter(navigationItem, "model");
            Intrinsics.checkNotNullParameter(icon, "icon");
            Intrinsics.checkNotNullParameter(ribbonState, "ribbonState");
            Intrinsics.checkNotNullParameter(label, "label");
            this.model = navigationItem;
            this.icon = icon;
            this.ribbonState = ribbonState;
            this.label = label;
        }

        public final NavigationItem getModel() {
            return this.model;
        }

        public final Icon getIcon() {
            return this.icon;
        }

        public final RibbonState getRibbonState() {
            return this.ribbonState;
        }

        public final String getLabel() {
            return this.label;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Item)) {
                return false;
            }
            Item item = (Item) obj;
            // Two Items are equal only when model, icon, ribbonState and label all match; icon and
            // ribbon use their own equals, so Fallback, Placeholder and Hidden count as equal only
            // when the very same object is held.
            if (!Intrinsics.areEqual(this.model, item.model) || !Intrinsics.areEqual(this.icon, item.icon) || !Intrinsics.areEqual(this.ribbonState, item.ribbonState) || !Intrinsics.areEqual(this.label, item.label)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return (((((this.model.hashCode() * 31) + this.icon.hashCode()) * 31) + this.ribbonState.hashCode()) * 31) + this.label.hashCode();
        }

        public String toString() {
            return "Item(model=" + this.model + ", icon=" + this.icon + ", ribbonState=" + this.ribbonState + ", label=" + this.label + ")";
        }
    }

    public final List items;
    public final String title;
    public final boolean visible;

    public NavigationState(String title, boolean visible, List items) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(items, "items");
        this.title = title;
        this.visible = visible;
        this.items = items;
    }

    /**
     * Bit 2 of the mask replaces visible with false and bit 4 replaces items with an empty list;
     * bit 1 is never read, so title always comes from the first argument. For example, mask 6
     * yields NavigationState(str, false, emptyList()) whatever z and list hold.
     */
    public /* synthetic */ NavigationState(String str, boolean z, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (i & 2) != 0 ? false : z, (i & 4) != 0 ? CollectionsKt.emptyList() : list);
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final List getItems() {
        return this.items;
    }

    /**
     * Each set bit keeps the current value in place of the argument: bit 1 title, bit 2 visible,
     * bit 4 items. For example, mask 5 with z = true gives a state with the same title and items
     * but visible set to true; the result goes through copy, so its null checks still apply.
     */
    public static /* synthetic */ NavigationState copy$default(NavigationState navigationState, String str, boolean z, List list, int i, Object obj) {
        if ((i & 1) != 0) {
            str = navigationState.title;
        }
        if ((i & 2) != 0) {
            z = navigationState.visible;
        }
        if ((i & 4) != 0) {
            list = navigationState.items;
        }
        return navigationState.copy(str, z, list);
    }

    /**
     * Builds a new state holding the given list by reference; the constructor stores it as is.
     */
    public final NavigationState copy(String str, boolean z, List list) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(list, "items");
        return new NavigationState(str, z, list);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationState)) {
            return false;
        }
        NavigationState navigationState = (NavigationState) obj;
        if (!Intrinsics.areEqual(this.title, navigationState.title) || this.visible != navigationState.visible || !Intrinsics.areEqual(this.items, navigationState.items)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Worked example: a title hashing to 2 with visible true gives (2 * 31 + 1) * 31 = 1953,
        // to which the items hash is added.
        int hashCode = this.title.hashCode() * 31;
        boolean z = this.visible;
        int i = z ? 1 : 0;
        return ((hashCode + i) * 31) + this.items.hashCode();
    }

    public String toString() {
        return "NavigationState(title=" + this.title + ", isVisible=" + this.visible + ", items=" + this.items + ")";
    }
}
