/*
 * Supplies one boolean value through its single invoke method.
 */
package melnotro.jalvedor;

public interface FeatureFlagProvider {
    boolean invoke();
}
