/*
 * Declares a flow of akos, plus two suspending calls: one refreshes the akos and one loads an
 * avatar map.
 */
package melnotro.akos.store;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface PremadeAkoStore {
    Flow observeAkos();

    Object refreshAkos(kotlin.coroutines.Continuation continuation);

    Object loadAvatarMap(List list, String str, kotlin.coroutines.Continuation continuation);
}
