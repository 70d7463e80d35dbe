package app.ui.lazy;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Splits lifecycle events into one callback per event. The default bodies do nothing, so
 * implementers override only the callbacks they need.
 */
public interface LifecycleCallbacks extends LifecycleStateListener {

    public abstract class LifecycleCallbacksDefaults {
        public static void onAnyDefault(LifecycleCallbacks receiver) {
        }

        public static void onCreateDefault(LifecycleCallbacks receiver) {
        }

        public static void onDestroyDefault(LifecycleCallbacks receiver) {
        }

        public static void onPauseDefault(LifecycleCallbacks receiver) {
        }

        public static void onResumeDefault(LifecycleCallbacks receiver) {
        }

        public static void onStartDefault(LifecycleCallbacks receiver) {
        }

        public static void onStopDefault(LifecycleCallbacks receiver) {
        }

        /**
         * Each event reaches exactly one callback. onAny runs only when ON_ANY itself is passed,
         * never alongside a specific callback.
         */
        public static void dispatchEvent(LifecycleCallbacks receiver, Lifecycle.Event event) {
            Intrinsics.checkNotNullParameter(event, "event");
            switch (event) {
                case ON_CREATE:
                    receiver.onCreate();
                    return;
                case ON_START:
                    receiver.onStart();
                    return;
                case ON_RESUME:
                    receiver.onResume();
                    return;
                case ON_PAUSE:
                    receiver.onPause();
                    return;
                case ON_STOP:
                    receiver.onStop();
                    return;
                case ON_DESTROY:
                    receiver.onDestroy();
                    return;
                case ON_ANY:
                    receiver.onAny();
                    return;
                // Any other enum value is ignored rather than rejected.
                default:
                    return;
            }
        }
    }

    void onAny();

    void onCreate();

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
