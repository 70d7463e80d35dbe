/*
 * Wraps a CarouselDao: clear and bulk insert are passed straight through, and the DAO's getAll
 * result is exposed as a coroutine Flow instead of LiveData.
 */
package app.home;

import androidx.lifecycle.FlowLiveDataConversions;

import app.data.dao.CarouselDao;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CarouselRepository {
    public final CarouselDao dao;

    public CarouselRepository(CarouselDao carouselItemDao) {
        Intrinsics.checkNotNullParameter(carouselItemDao, "carouselItemDao");

        dao = carouselItemDao;
    }

    public final void clear() {
        dao.clear();
    }

    public final Flow observeAll() {
        // asFlow turns the LiveData from getAll into a Flow that emits its values while it is
        // collected.
        return FlowLiveDataConversions.asFlow(dao.getAll());
    }

    /**
     * A null list is rejected before it reaches the DAO.
     */
    public final void saveItems(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        dao.insertAll(items);
    }
}
