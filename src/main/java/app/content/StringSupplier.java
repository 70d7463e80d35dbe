/*
 * Single-method callback that returns a String.
 */
package app.content;

public interface StringSupplier {

    String invoke();
}
