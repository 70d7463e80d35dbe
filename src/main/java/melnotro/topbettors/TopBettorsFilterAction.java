/*
 * Marks the apply-button text action used by the top-bettors filter.
 */
package melnotro.topbettors;

import melnotro.applybutton.ApplyButtonTextBase;

public interface TopBettorsFilterAction extends ApplyButtonTextBase {
}
