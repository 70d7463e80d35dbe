/*
 * Stores an on/off flag under age_gating in the user_prefs SharedPreferences file, opened with
 * mode 0 (private); a read returns true when nothing has been stored.
 */
package melnotro.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AgeGatingPrefs {

    public static final AgeGatingPrefs INSTANCE = new AgeGatingPrefs();

    public final boolean isAgeGatingEnabled(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return context.getSharedPreferences("user_prefs", 0).getBoolean("age_gating", true);
    }

    public final void setAgeGatingEnabled(Context context, boolean z) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences.Editor edit = context.getSharedPreferences("user_prefs", 0).edit();
        if (edit != null) {
            edit.putBoolean("age_gating", z);
        }
        if (edit != null) {
            // apply writes to disk asynchronously, but the next isAgeGatingEnabled call sees the
            // new value at once.
            edit.apply();
        }
    }
}
