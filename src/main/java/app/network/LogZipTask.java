/*
 * Zips the app's log files in the background, holding the Context only through a WeakReference so
 * a pending task does not keep it from being collected. The class is abstract, so a subclass is
 * needed to run it.
 */
package app.network;

import android.content.Context;
import android.os.AsyncTask;

import melnotro.logging.LogFiles;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.lang.ref.WeakReference;

public abstract class LogZipTask extends AsyncTask {

    public WeakReference context;

    public LogZipTask(Context context) {
        if (context != null) {
            // Left null when no context is given, and doInBackground then returns null.
            this.context = new WeakReference<>(context);
        }
    }

    @Override
    public File doInBackground(Object... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        final WeakReference contextRef=context;
        if(contextRef != null) {
            final Context currentContext = (Context) contextRef.get();
            if(currentContext != null) {
                LogFiles instance = LogFiles.instance;
                instance.configure(currentContext,15);
                return instance.zipLogs(currentContext, "ftnlogs.zip");
            }
        }
        return null;
    }
}
