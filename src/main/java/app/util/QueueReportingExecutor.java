/*
 * Wraps a pool with one worker thread and forwards each overridden ExecutorService call to it, so
 * tasks run one at a time in arrival order while a callback receives queue-size updates. Tasks
 * sent through execute, submit or invokeAll all reach QueueSizeExecutor.execute. That method
 * reports 1 when the queue is empty at that moment, and afterExecute reports the number of tasks
 * still waiting after each task ends. The first report runs on the submitting thread and the
 * second on the worker thread, so the callback must handle either.
 */
package app.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class QueueReportingExecutor implements ExecutorService {

    /**
     * The companion holds no state or methods.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * All work is delegated to this one pool, and the wrapper keeps no other state.
     */
    public final QueueSizeExecutor executor;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    // Single-thread executor that reports the size of its queue to the callback.
    public static final class QueueSizeExecutor extends ThreadPoolExecutor {
        /**
         * The callback receives an Integer queue size.
         */
        public final Function1 onQueueChanged;

        public QueueSizeExecutor(Function1 onChanged) {
            // Core and maximum size are both 1 with an unbounded queue. A single worker therefore
            // runs tasks in submission order, and an accepted task waits in the queue instead of
            // being rejected for lack of room.
            super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
            Intrinsics.checkNotNullParameter(onChanged, "onChanged");
            this.onQueueChanged = onChanged;
        }

        @Override // java.util.concurrent.ThreadPoolExecutor
        public void afterExecute(Runnable runnable, Throwable throwable) {
            // This runs on the worker thread after every task, including one that threw, and
            // reports the tasks still queued, not counting the one just finished. For example, if
            // A, B and C are sent quickly, the reports are 1 (A, empty queue), 1 (B, A running),
            // none for C, then 2, 1 and 0 as each task ends.
            super.afterExecute(runnable, throwable);
            this.onQueueChanged.invoke(Integer.valueOf(getQueue().size()));
        }

        @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.Executor
        public void execute(Runnable runnable) {
            // The report here is a fixed 1 for a start from an empty queue. When tasks are already
            // waiting, nothing is reported here and the next count comes from afterExecute.
            if (getQueue().size() == 0) {
                this.onQueueChanged.invoke(1);
            }
            // The report comes before handing off, so it fires even if the pool then rejects the
            // task after shutdown.
            super.execute(runnable);
        }
    }

    public QueueReportingExecutor(Function1 onChanged) {
        Intrinsics.checkNotNullParameter(onChanged, "onChanged");
        this.executor = new QueueSizeExecutor(onChanged);
    }

    @Override // java.util.concurrent.ExecutorService
    public boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, timeUnit);
    }

    @Override // java.util.concurrent.Executor
    public void execute(Runnable runnable) {
        // submit, invokeAll and invokeAny from the base executor also route their tasks through
        // this method, so they trigger the same reports.
        this.executor.execute(runnable);
    }

    @Override
    public final void finalize() {
        // When the wrapper is collected, the pool is shut down. It accepts no new work, but
        // already queued tasks still run.
        shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public List invokeAll(Collection collection) throws InterruptedException {
        List listInvokeAll = this.executor.invokeAll(collection);
        // Kotlin's non-null check throws if the pool ever returns null, and the same guard is
        // repeated after each delegated call that returns an object.
        Intrinsics.checkNotNullExpressionValue(listInvokeAll, "invokeAll(...)");
        return listInvokeAll;
    }

    @Override // java.util.concurrent.ExecutorService
    public Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.executor.invokeAny(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public boolean isShutdown() {
        return this.executor.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public boolean isTerminated() {
        return this.executor.isTerminated();
    }

    @Override // java.util.concurrent.ExecutorService
    public void shutdown() {
        this.executor.shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public List shutdownNow() {
        // The returned tasks never started, so afterExecute never reports for them.
        List<Runnable> listShutdownNow = this.executor.shutdownNow();
        Intrinsics.checkNotNullExpressionValue(listShutdownNow, "shutdownNow(...)");
        return listShutdownNow;
    }

    @Override // java.util.concurrent.ExecutorService
    public Future submit(Callable task) {
        Future futureSubmit = this.executor.submit(task);
        Intrinsics.checkNotNullExpressionValue(futureSubmit, "submit(...)");
        return futureSubmit;
    }

    @Override // java.util.concurrent.ExecutorService
    public List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        List listInvokeAll = this.executor.invokeAll(collection, timeout, timeUnit);
        Intrinsics.checkNotNullExpressionValue(listInvokeAll, "invokeAll(...)");
        return listInvokeAll;
    }

    @Override // java.util.concurrent.ExecutorService
    public Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return this.executor.invokeAny(collection, timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public Future submit(Runnable runnable, Object obj) {
        Future futureSubmit = this.executor.submit(runnable, obj);
        Intrinsics.checkNotNullExpressionValue(futureSubmit, "submit(...)");
        return futureSubmit;
    }

    @Override // java.util.concurrent.ExecutorService
    public Future submit(Runnable task) {
        Future futureSubmit = this.executor.submit(task);
        Intrinsics.checkNotNullExpressionValue(futureSubmit, "submit(...)");
        return futureSubmit;
    }
}
