/*
 * A single-method contract for anything that can supply a label string.
 */
package app.profile;

public interface UserLabel {
    String getLabel();
}
