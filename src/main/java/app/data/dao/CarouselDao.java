/*
 * Operations to clear, observe and bulk-insert carousel entries.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface CarouselDao {
    void clear();

    LiveData getAll();

    void insertAll(List list);
}
