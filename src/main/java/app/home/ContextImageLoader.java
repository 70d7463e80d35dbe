/*
 * Keeps the context and a Play Core review manager created from it at construction. The factory
 * result is null-checked, so a failed creation is caught in the constructor and not later on first
 * use.
 */
package app.home;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextImageLoader implements TicketMarker {
    public final Context context;
    public final com.google.android.play.core.review.ReviewManager imageLoader;
    public ContextImageLoader(final Context context) {
        Intrinsics.checkNotNullParameter((Object)context, "context");
        this.context = context;
        final com.google.android.play.core.review.ReviewManager create = com.google.android.play.core.review.ReviewManagerFactory.create(context);
        Intrinsics.checkNotNullExpressionValue((Object)create, "create(...)");
        this.imageLoader = create;
    }
}
