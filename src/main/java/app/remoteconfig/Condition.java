/*
 * A single-method contract for a boolean check that callers evaluate through invoke.
 */
package app.remoteconfig;

public interface Condition {
    boolean invoke();
}
