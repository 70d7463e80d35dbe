/*
 * Holds one Handler bound to the main looper, created when the class initialises and shared by
 * every caller for posting work onto the main thread.
 */
package app.ui.binding;

import android.os.Handler;
import android.os.Looper;

public abstract class MainHandler {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final Handler getMainHandler() {
        return mainHandler;
    }
}
