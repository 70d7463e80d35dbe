package cz.pelvalin.fortuna.viewmodel;

import melnotro.dispatchers.AppDispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CompletableJob;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;

/**
 * Base for view models whose coroutines run on the main dispatcher from appDispatchers and all
 * stop when the view model is cleared.
 */
public abstract class BaseViewModel extends ViewModel implements CoroutineScope {
    public final AppDispatchers appDispatchers;
    public final CoroutineContext coroutineContext;
    // Job that all coroutines of this view model run under
    public final CompletableJob scope = SupervisorKt.SupervisorJob(null);

    public BaseViewModel(AppDispatchers appDispatchers) {
        Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
        this.appDispatchers = appDispatchers;
        // The context is built once, so every coroutine started here shares the one scope job, and
        // cancelling that job reaches all of them.
        this.coroutineContext = appDispatchers.getMain().plus(scope);
    }

    public final AppDispatchers getAppDispatchers() {
        return appDispatchers;
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // The superclass clears first, then the job is cancelled. After that, anything launched in
        // this context is cancelled at once.
        super.onCleared();
        // Cancels the job and with it every coroutine still running in this scope
        scope.cancel(null);
    }
}
