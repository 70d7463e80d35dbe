/*
 * Declares an empty abstract base class with no fields or methods.
 */
package app.auth;

public abstract class BaseHomeItem {
}
