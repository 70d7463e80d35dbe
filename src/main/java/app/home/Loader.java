package app.home;

import java.util.List;

/**
 * Loads a list of items.
 *
 * @param <T> the type of the loaded items.
 */
public interface Loader<T> {
    /**
     * Loads and returns the items.
     *
     * @return the loaded data.
     */
    List<T> load();
}
