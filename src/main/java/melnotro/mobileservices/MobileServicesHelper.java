package melnotro.mobileservices;

/**
 * Whether the device's mobile services (maps and location) are there; the branch list needs them.
 */
public interface MobileServicesHelper {
    boolean isAvailable();
}
