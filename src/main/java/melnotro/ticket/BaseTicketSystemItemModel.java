/*
 * Base for system-ticket item rows that adds a group toggle to the JalvedorItemAdapter row. The
 * toggle is checked when the item's group is "B", and a click reports the opposite group through
 * betGroupChangeListener, together with the item's selected id and info. The model never changes
 * the group itself, so the toggle shows the new state only once the row is bound again with an
 * updated item.
 */
package melnotro.ticket;

import android.view.View;
import android.widget.ToggleButton;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.TicketItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseTicketSystemItemModel extends JalvedorItemAdapter {
    public static final Companion companion = new Companion(null);
    public final kotlin.jvm.functions.Function3 betGroupChangeListener;
    public final TranslationsRepository translations;
    public static final int spanCount = 8;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public BaseTicketSystemItemModel(kotlin.jvm.functions.Function3 onChangeBetGroup, kotlin.jvm.functions.Function2 onRemoveItemClick, kotlin.jvm.functions.Function4 onItemEventClick, TranslationsRepository translations) {
        super(onRemoveItemClick, onItemEventClick, translations);
        this.betGroupChangeListener = onChangeBetGroup;
        this.translations = translations;
    }

    // Switches the item between the regular group "A" and the fixed group "B"
    public static final void onGroupToggleClick(ToggleButton toggleButton, BaseTicketSystemItemModel owner, View view) {
        TicketItem ticketItem = owner.getTicketItem();
        String group = null;
        // The click has already flipped the button, so it is reset to the stored group first;
        // otherwise the view would disagree with the item until the next bind.
        toggleButton.setChecked(Intrinsics.areEqual(ticketItem != null ? ticketItem.getGroup() : null, "B"));
        TicketItem currentItem = owner.getTicketItem();
        if (currentItem != null) {
            String selectedId = currentItem.getSelectedId();
            // Nothing is reported unless the item, its selected id and its info are all non-null.
            if (selectedId != null) {
                String id = selectedId;
                String desc = currentItem.getInfo();
                if (desc != null) {
                    TicketItem ticketItem2 = owner.getTicketItem();
                    if (ticketItem2 != null) {
                        group = ticketItem2.getGroup();
                    }
                    // Any group other than "B", including null, asks for "B": for example, group
                    // "A" yields invoke(id, info, "B") and group "B" yields "A".
                    if (Intrinsics.areEqual(group, "B")) {
                        owner.betGroupChangeListener.invoke(id, desc, "A");
                    } else {
                        owner.betGroupChangeListener.invoke(id, desc, "B");
                    }
                }
            }
        }
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        super.bindHolder(holder);
        ToggleButton rate = holder.getGroupToggle();
        if (rate != null) {
            rate.setTextOff(this.translations.getString("ticket.system.fix"));
            // Both states use the same label, so only the checked state shows which group applies.
            rate.setTextOn(this.translations.getString("ticket.system.fix"));
            TicketItem ticketItem = getTicketItem();
            rate.setChecked(Intrinsics.areEqual(ticketItem != null ? ticketItem.getGroup() : null, "B"));
            // A new listener is set on every bind and replaces the one from the row's previous
            // binding.
            rate.setOnClickListener(view -> onGroupToggleClick(rate, this, view));
        }
    }

    @Override
    public void bind(ItemHolder o) {
        bindHolder((ItemHolder) o);
    }
}
