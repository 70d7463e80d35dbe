/*
 * Reports through isReady whether the implementer is ready.
 */
package melnotro.scoreboard.callbacks;

public interface StateChecker {
    boolean isReady();
}
