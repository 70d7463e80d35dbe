/*
 * Single-method callback that returns a primitive boolean.
 */
package app.content;

public interface BooleanSupplier {

    boolean invoke();
}
