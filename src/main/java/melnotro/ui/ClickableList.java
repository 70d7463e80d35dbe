package melnotro.ui;

/**
 * A list whose rows report clicks: the listener gets the clicked row's item.
 */
public interface ClickableList {
    interface ItemClickListener {
        void onItemClick(Object item);
    }
}
