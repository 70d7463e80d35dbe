/*
 * Logs a screen view through the shared Analytics object for two deposit screens, each method
 * first checking its activity for null and then passing a fixed screen name; getKoin defers to the
 * KoinComponent default so Koin lookups work from this class.
 */
package melnotro.analytics;

import android.app.Activity;

import cz.pelvalin.fortuna.utils.analytics.Analytics;

import melnotro.creditslip.KoinProvider;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsScreenLogger implements KoinProvider, org.koin.core.component.KoinComponent {

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public void logPinScreen(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The screen class stays null and the Fortuna event is sent (the defaults).
        Analytics.INSTANCE.logScreenView(activity, "ssbtCreditslipDepositPin", null, true);
    }

    @Override
    public void logBarodeScreen(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Same arguments as the PIN screen call apart from the screen name.
        Analytics.INSTANCE.logScreenView(activity, "ssbtCreditslipDepositBarcode", null, true);
    }
}
