/*
 * Callback with a single no-argument method, onComplete, signalling that some work finished.
 */
package app.callbacks;

public interface CompletionListener {
    void onComplete();
}
