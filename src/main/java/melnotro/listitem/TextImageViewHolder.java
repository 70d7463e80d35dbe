/*
 * Base view holder for rows with a title text and an optional icon, both looked up once in the
 * constructor.
 */
package melnotro.listitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cz.pelvalin.fortuna.cz.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class TextImageViewHolder extends ItemViewHolder {
    public final TextView title;
    public final ImageView icon;

    public TextImageViewHolder(View view) {
        super(view);
        // The title view must exist in the layout, because bindTitle writes to it unchecked.
        title = view.findViewById(R.id.h1_textview);
        icon = view.findViewById(R.id.h1_imageview);
    }

    public final void bindTitle(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        title.setText(name);
        ImageView imageView = icon;
        // A layout without the image view leaves icon null, which this check tolerates; 8 is
        // View.GONE, so the icon takes no space.
        if (imageView != null) {
            imageView.setVisibility(8);
        }
    }
}
