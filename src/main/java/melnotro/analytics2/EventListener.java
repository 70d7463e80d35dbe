/*
 * Single-method callback that receives one AnalyticsEvent per onEvent call.
 */
package melnotro.analytics2;

public interface EventListener {
    void onEvent(AnalyticsEvent event);
}
