/*
 * Empty marker interface that declares no members.
 */
package app.urlresult;

public interface JalvedorEvents {
}
