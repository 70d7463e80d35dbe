/*
 * Callback receiving one result made of two string values.
 */
package melnotro.callbacks;

public interface ResultCallback {
    void onResult(String first, String second);
}
