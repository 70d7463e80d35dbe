/*
 * Single-method contract that produces a string on demand.
 */
package app.dispatch;

public interface StringSupplier {
    String invoke();
}
