/*
 * Single no-argument close operation; it declares no checked exception.
 */
package melnotro.dialog;

public interface Closeable {
    void close();
}
