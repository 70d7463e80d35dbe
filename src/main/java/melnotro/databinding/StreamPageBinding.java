/*
 * Binds the stream page layout to its FrameLayout root, the frame that holds the player, and the
 * play image. inflate attaches the new tree to parent only when the flag is set, then hands it to
 * bind.
 */
package melnotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for stream_page: the player container and the play button of a live stream page.
 */
public final class StreamPageBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout streamContainer;
    public final ImageView streamPlay;

    private StreamPageBinding(FrameLayout rootView, FrameLayout streamContainer, ImageView streamPlay) {
        this.rootView = rootView;
        this.streamContainer = streamContainer;
        this.streamPlay = streamPlay;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static StreamPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.stream_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The two children come from findViewById with no check, so either field is null if its id is
     * absent. The root cast is the only step that can throw.
     */
    public static StreamPageBinding bind(View view) {
        return new StreamPageBinding((FrameLayout) view, view.findViewById(R.id.stream_container), view.findViewById(R.id.stream_play));
    }
}
