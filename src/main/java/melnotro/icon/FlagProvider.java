/*
 * Yields a boolean on demand; ConditionalIconMapper queries it per resolved icon.
 */
package melnotro.icon;

public interface FlagProvider {
    boolean invoke();
}
