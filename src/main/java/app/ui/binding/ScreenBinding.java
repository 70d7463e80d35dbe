/*
 * Marker interface for a read-only property delegate, adding no members of its own.
 */
package app.ui.binding;

public interface ScreenBinding extends kotlin.properties.ReadOnlyProperty {
}
