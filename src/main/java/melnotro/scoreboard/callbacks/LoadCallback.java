/*
 * Receives the show event and the back event, and implementers must define both.
 */
package melnotro.scoreboard.callbacks;

public interface LoadCallback {

    void onShow();

    void onBack();
}
