/*
 * Source of a list that implementations such as DefaultListLoader load on demand.
 */
package app.home;

import java.util.List;

public interface ListLoader {
    List load();
}
