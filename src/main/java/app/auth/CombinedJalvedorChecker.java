package app.auth;

import app.remoteconfig.Condition;

import melnotro.betslipflag.CombinedJalvedorConfig;

public final class CombinedJalvedorChecker implements Condition {
    public final CombinedJalvedorConfig jalvedorInfoProvider;

    public CombinedJalvedorChecker(CombinedJalvedorConfig jalvedorInfoProvider) {
        this.jalvedorInfoProvider = jalvedorInfoProvider;
    }

    /**
     * True exactly when the combined jalvedor flag is on. The flag is read again on each call.
     */
    @Override // app.remoteconfig.Condition
    public boolean invoke() {
        return this.jalvedorInfoProvider.isCombinedJalvedorEnabled();
    }
}
