/*
 * Extends ApplyButtonTextBase with no members of its own, giving a distinct type.
 */
package melnotro.evlafen;

import melnotro.applybutton.ApplyButtonTextBase;

public interface ApplyButtonTextFilter extends ApplyButtonTextBase {
}
