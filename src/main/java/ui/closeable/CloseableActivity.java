/*
 * Declares finish(), the single call ActivityCloser makes to end the activity.
 */
package ui.closeable;

public interface CloseableActivity {
    void finish();
}
