/*
 * Immutable value pairing two system biometrics flags, whether enabled and whether available, with
 * equality, hashing and text over both.
 */
package melnotro.settings2;

public final class BiometricState {
    public final boolean isBiometricsFromSystemEnabled;
    public final boolean isBiometricsFromSystemAvailable;

    public BiometricState(boolean isBiometricsFromSystemEnabled, boolean isBiometricsFromSystemAvailable) {
        this.isBiometricsFromSystemEnabled = isBiometricsFromSystemEnabled;
        this.isBiometricsFromSystemAvailable = isBiometricsFromSystemAvailable;
    }

    /**
     * Only the enabled flag has an accessor method; the available flag is read through its public
     * final field.
     */
    public final boolean isBiometricsFromSystemEnabled() {
        return this.isBiometricsFromSystemEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiometricState)) {
            return false;
        }
        BiometricState biometricState = (BiometricState) obj;
        // Both flags must match; the enabled flag is checked first, and a mismatch there returns
        // without reading availability.
        if (this.isBiometricsFromSystemEnabled != biometricState.isBiometricsFromSystemEnabled) {
            return false;
        }
        return this.isBiometricsFromSystemAvailable == biometricState.isBiometricsFromSystemAvailable;
    }

    @Override
    public int hashCode() {
        // Each flag becomes 0 or 1 and the hash is enabled*31+available, so the four combinations
        // hash to 0, 1, 31 and 32 and never collide.
        int enabled = this.isBiometricsFromSystemEnabled ? 1 : 0;
        int result = enabled * 31;
        int available = this.isBiometricsFromSystemAvailable ? 1 : 0;
        return result + available;
    }

    @Override
    public String toString() {
        return "BiometricState(isBiometricsFromSystemEnabled=" + this.isBiometricsFromSystemEnabled + ", isBiometricsFromSystemAvailable=" + this.isBiometricsFromSystemAvailable + ")";
    }
}
