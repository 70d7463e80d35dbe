/*
 * Declares no members, so implementing it only tags a type.
 */
package melnotro.prematchui;

public interface JalvedorMarker {
}
