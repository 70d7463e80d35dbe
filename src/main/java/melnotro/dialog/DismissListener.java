/*
 * Callback for a dismissal that reports its outcome as a boolean.
 */
package melnotro.dialog;

public interface DismissListener {
    boolean onDismiss();
}
