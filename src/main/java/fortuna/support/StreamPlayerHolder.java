/*
 * Holds at most one ExoPlayer reference, along with the url, type and id of the stream it plays.
 * createPlayer builds a new player and stores it. release frees that player and clears the
 * reference, so getPlayer then returns null.
 */
package fortuna.support;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import cz.pelvalin.fortuna.model.live.stream.LiveStreamType;
import cz.pelvalin.fortuna.repository.StreamRepository;

import kotlin.jvm.internal.Intrinsics;

public final class StreamPlayerHolder {

    /**
     * Null until createPlayer runs and again after release.
     */
    public ExoPlayer player;
    public String streamUrl;
    public LiveStreamType streamType;
    public StreamRepository.StreamId stream;

    public final ExoPlayer getPlayer() {
        return player;
    }

    public final StreamRepository.StreamId getStream() {
        return stream;
    }

    public final void setStream(StreamRepository.StreamId stream) {
        this.stream = stream;
    }

    public final String getStreamUrl() {
        return streamUrl;
    }

    public final void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public final LiveStreamType getStreamType() {
        return streamType;
    }

    public final void setStreamType(LiveStreamType streamType) {
        this.streamType = streamType;
    }

    /**
     * The player listener is optional and is added only when non-null.
     */
    public final ExoPlayer createPlayer(Context context) {
        return createPlayer(context, null);
    }

    /**
     * The stored reference is overwritten without releasing any earlier player. The listener is
     * attached only when it is non-null.
     */
    public final ExoPlayer createPlayer(Context context,
            Player.Listener parameters) {
        Intrinsics.checkNotNullParameter(context, "context");
        player = new ExoPlayer.Builder(context).build();
        if (parameters != null && player != null) {
            player.addListener(parameters);
        }
        Intrinsics.checkNotNull(player);
        return player;
    }

    /**
     * Bit 2 of mask stands for an omitted listener, which then becomes null.
     */
    public static /* synthetic */ ExoPlayer createPlayer$default(StreamPlayerHolder subject, Context context, Player.Listener parameters, int mask, Object marker) {
        if ((mask & 2) != 0) {
            parameters = null;
        }
        return subject.createPlayer(context, parameters);
    }

    public final void release() {
        if (player != null) {
            player.release();
        }
        // Cleared even when it was already null, so a second release call does nothing.
        player = null;
    }
}
