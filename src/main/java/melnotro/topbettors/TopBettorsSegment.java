/*
 * Declares an empty marker interface for top-bettors segments.
 */
package melnotro.topbettors;

public interface TopBettorsSegment {
}
