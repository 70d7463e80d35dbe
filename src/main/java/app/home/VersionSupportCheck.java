/*
 * Reports whether the current device passes a version support check.
 */
package app.home;

public interface VersionSupportCheck {
    boolean isSupportedOnDevice();
}
