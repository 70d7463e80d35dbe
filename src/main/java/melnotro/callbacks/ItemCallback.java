/*
 * Callback reporting a string value as either dismissed or selected.
 */
package melnotro.callbacks;

public interface ItemCallback {
    void onDismissed(String value);

    void onSelected(String value);
}
