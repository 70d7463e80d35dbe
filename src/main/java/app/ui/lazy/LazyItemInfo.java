/*
 * Describes a lazily laid out item by its key and content type.
 */
package app.ui.lazy;

public interface LazyItemInfo {

    Object getContentType();

    Object getKey();
}
