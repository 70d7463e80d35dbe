/*
 * Contract for an object that holds view state (text, items, enabled, visible, loading and
 * selected flags, title, subtitle and a timestamp). It offers setters, getters, reset and refresh,
 * and exposes changes through event, shared and state flows.
 */
package melnotro.state;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ViewStateStore {
    Flow getEventFlow();

    Flow getSharedFlow();

    void setText(String text);

    void setItems(List items);

    void reset();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);

    void setLoading(boolean loading);

    String getTitle();

    String getSubtitle();

    List getItems();

    void setTimestamp(long timestamp);

    boolean isVisible();

    void setSelected(boolean selected);

    long getTimestamp();

    void refresh();

    Flow getStateFlow();

    boolean isLoading();
}
