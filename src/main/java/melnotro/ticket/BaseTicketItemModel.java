/*
 * Binds a ticket row by running JalvedorItemAdapter's binding first and then filling in the icon
 * and the live badge, so those two views end in the state set here. bind just forwards to
 * bindHolder, and any of these views that the holder lacks (null) is skipped.
 */
package melnotro.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.TicketItem;
import fortuna.core.ticket.data.TicketKind;

import melnotro.icons.SportIconProvider;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ticket item row that adds the item icon and the live badge to what JalvedorItemAdapter already
 * binds.
 */
public abstract class BaseTicketItemModel extends JalvedorItemAdapter {
    public final TranslationsRepository translations;

    public BaseTicketItemModel(TranslationsRepository translations, kotlin.jvm.functions.Function2 onRemoveItemClick, kotlin.jvm.functions.Function4 onItemEventClick) {
        super(onRemoveItemClick, onItemEventClick, translations);
        this.translations = translations;
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        super.bindHolder(holder);

        ImageView icon = holder.getIcon();
        if (icon != null) {
            SportIconProvider iconMapper = SportIconProvider.INSTANCE;
            TicketItem ticketItem = getTicketItem();
            // With no ticket item, the icon provider is asked for null, so the row still gets
            // whatever icon it returns for null.
            icon.setImageResource(iconMapper.iconForSport(ticketItem != null ? ticketItem.getIkonaApp() : null));
        }

        View liveBadgeview = holder.getLiveBadge();
        if (liveBadgeview != null) {
            // The live badge is shown for live items that are not reflex bets
            boolean flag = false;
            if (getTicketKind() == TicketKind.LIVE) {
                TicketItem ticketItem2 = getTicketItem();
                // Only Boolean.TRUE hides the badge: a missing item, or an isReflex of null or
                // false, leaves a LIVE row badged.
                if (ticketItem2 != null ? !Intrinsics.areEqual(ticketItem2.isReflex(), Boolean.TRUE) : true) {
                    flag = true;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden badge takes no layout space.
            liveBadgeview.setVisibility(flag ? 0 : 8);
        }
        TextView liveBadge = holder.getLiveBadge();
        if (liveBadge != null) {
            // The text is set even when the badge is hidden.
            liveBadge.setText(translations.getString("autocompletesearch.badge.live"));
        }
    }

    @Override
    public void bind(ItemHolder o) {
        bindHolder((ItemHolder) o);
    }
}
