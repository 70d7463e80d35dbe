/*
 * Contract for anything that can reload its content on request.
 */
package melnotro.scoreboard.callbacks;

public interface Refreshable {
    void reload();
}
