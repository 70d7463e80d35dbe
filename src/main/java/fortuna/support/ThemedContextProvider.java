/*
 * Builds a Context whose night-mode setting follows the stored dark-theme preference instead of
 * the device setting. The app context's configuration is copied, its night bits are replaced, and
 * a new context is made from the result. Each call returns a fresh context.
 */
package fortuna.support;

import android.content.Context;
import android.content.res.Configuration;

import cz.pelvalin.fortuna.persistence.PersistentData;

import kotlin.jvm.internal.Intrinsics;

public final class ThemedContextProvider {

    public final Context context;
    public final PersistentData persistentData;

    public ThemedContextProvider(Context appContext, PersistentData persistentData) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        this.context = appContext;
        this.persistentData = persistentData;
    }

    public final Context createThemedContext() {
        // The copy keeps the change away from the app context's own Configuration.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        //Setting the night mode uiMode flag based dark theme preference
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | ((persistentData.isDarkThemeEnabled() ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO) & Configuration.UI_MODE_NIGHT_MASK);

        // Resources from this context resolve night or non-night qualified values according to the
        // uiMode set above.
        Context themedContext = context.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(themedContext, "createConfigurationContext(...)");

        return themedContext;
    }
}
