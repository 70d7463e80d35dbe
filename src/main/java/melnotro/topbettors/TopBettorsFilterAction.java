package melnotro.topbettors;

import melnotro.segmentation.ApplyButtonTextBase;

/**
 * Apply-button text source for the top bettors filter.
 */
public interface TopBettorsFilterAction extends ApplyButtonTextBase {
}
