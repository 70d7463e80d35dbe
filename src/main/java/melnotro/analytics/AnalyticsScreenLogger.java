package melnotro.analytics;

import android.app.Activity;

import cz.pelvalin.fortuna.utils.analytics.Analytics;

import melnotro.creditslip.KoinProvider;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the PIN and barcode screens of the credit-slip deposit flow.
 */
public final class AnalyticsScreenLogger implements KoinProvider, org.koin.core.component.KoinComponent {

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.a_3.a(this);
    }

    @Override
    public void logPinScreen(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Mask 12 sets bits 4 and 8, so the null and false arguments here take their defaults.
        Analytics.logScreen$default(Analytics.instance, activity, "ssbtCreditslipDepositPin", null, false, 12, null);
    }

    @Override
    public void logBarodeScreen(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Analytics.logScreen$default(Analytics.instance, activity, "ssbtCreditslipDepositBarcode", null, false, 12, null);
    }
}
