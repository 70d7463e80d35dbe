/*
 * Common base for list item view holders that adds nothing to RecyclerView.ViewHolder beyond a
 * Kotlin null check on the item view.
 */
package melnotro.listitem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
