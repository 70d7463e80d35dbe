/*
 * Records and clears match-start reminders in a database table and keeps a push topic subscription
 * for each match in step with those rows. scheduleMatchStart and cancelMatchStart only queue work
 * on the executor, so the caller returns before the database and the topic change. Each queued
 * task first changes the stored row, then resolves NotificationWrapper from the Koin root scope
 * and changes the subscription. observeMatch reads the stored row through the DAO's LiveData.
 */
package app.home;

import androidx.lifecycle.LiveData;

import cz.pelvalin.fortuna.model.notification.NotificationWrapper;

import fortuna.core.persistence.database.room.entity.EventStartEntity;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import app.data.dao.EventStartDao;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MatchStartNotifier implements KoinComponent {
    public final EventStartDao dao;
    public final ExecutorService executor;
    public static final Companion COMPANION;
    public static final int STABLE_VERSION;
    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
    public MatchStartNotifier(final EventStartDao eventStartDao, final ExecutorService executorService) {
        Intrinsics.checkNotNullParameter((Object)eventStartDao, "dao");
        Intrinsics.checkNotNullParameter((Object)executorService, "executor");
        this.dao = eventStartDao;
        this.executor = executorService;
    }
    // bit 1 of the mask set: no executor was given, a single-thread executor is used
    public MatchStartNotifier(final EventStartDao eventStartDao, final ExecutorService executorService, final int defaultsMask, final DefaultConstructorMarker marker) {
        this(eventStartDao, (defaultsMask & 2) != 0 ? Executors.newSingleThreadExecutor() : executorService);
    }
    /**
     * Runs on the executor. The row is written before the topic is subscribed, so an insert that
     * throws stops the subscription as well.
     */
    public static final void storeAndSubscribe(final MatchStartNotifier notifier, final String matchId, final long start) {
        Intrinsics.checkNotNullParameter((Object)notifier, "this$0");
        Intrinsics.checkNotNullParameter((Object)matchId, "$matchId");
        // 604800000 ms is one week added to the start time
        notifier.dao.insert(new EventStartEntity(matchId, start + 604800000L));
        ((NotificationWrapper) notifier.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NotificationWrapper.class), null, null))
                .subScribeMatchStartTopic(matchId);
    }
    public static final void removeAndUnsubscribe(final MatchStartNotifier notifier, final String matchId) {
        Intrinsics.checkNotNullParameter((Object)notifier, "this$0");
        Intrinsics.checkNotNullParameter((Object)matchId, "$matchId");
        // The row is deleted before unsubscribing, which matches the insert-then-subscribe order
        // in storeAndSubscribe.
        notifier.dao.deleteById(matchId);
        ((NotificationWrapper) notifier.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NotificationWrapper.class), null, null))
                .unSubScribeFromMatchStartTopic(matchId);
    }
    public final LiveData observeMatch(final String s) {
        Intrinsics.checkNotNullParameter((Object)s, "matchId");
        // Returns the DAO's LiveData directly, without going through the executor.
        return this.dao.get(s);
    }
    public final void scheduleMatchStart(final String s, final long start) {
        Intrinsics.checkNotNullParameter((Object)s, "matchId");
        final MatchStartNotifier notifier = this;
        // The work is queued and not run inline. With the single-thread default, schedules and
        // cancels for a match run in the order they were submitted.
        this.executor.execute(() -> storeAndSubscribe(notifier, s, start));
    }
    public final void cancelMatchStart(final String s) {
        Intrinsics.checkNotNullParameter((Object)s, "matchId");
        final MatchStartNotifier notifier = this;
        // Queued the same way as scheduleMatchStart, so on a single-thread executor a cancel
        // issued after a schedule is applied after it.
        this.executor.execute(() -> removeAndUnsubscribe(notifier, s));
    }
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
    static {
        COMPANION = new Companion(null);
        STABLE_VERSION = 8;
    }
}
