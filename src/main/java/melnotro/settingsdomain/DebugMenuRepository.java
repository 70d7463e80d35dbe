package melnotro.settingsdomain;

import java.util.List;

import melnotro.settings2.DebugItemState;

/**
 * The rows of the testing-options menu.
 */
public interface DebugMenuRepository {
    List<DebugItemState> load();
}
