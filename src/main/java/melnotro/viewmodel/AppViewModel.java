/*
 * Base view model that is itself a coroutine scope: work launched in it runs on the main
 * dispatcher from AppDispatchers under one SupervisorJob, and onCleared cancels that job and with
 * it the coroutines that are its children.
 */
package melnotro.viewmodel;

import melnotro.dispatchers.AppDispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CompletableJob;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;

public class AppViewModel extends ViewModel implements CoroutineScope {
    private final CompletableJob job;
    private final AppDispatchers appDispatchers;
    private final CoroutineContext coroutineContext;

    public AppViewModel(AppDispatchers appDispatchers) {
        Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
        this.appDispatchers = appDispatchers;
        // A supervisor job keeps one failed child coroutine from cancelling its siblings or the
        // scope.
        job = SupervisorKt.SupervisorJob(null);
        coroutineContext = appDispatchers.getMain().plus(job);
    }

    public final AppDispatchers getAppDispatchers() {
        return appDispatchers;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // A null cause means plain cancellation with no specific reason attached.
        job.cancel((java.util.concurrent.CancellationException) null);
    }
}
