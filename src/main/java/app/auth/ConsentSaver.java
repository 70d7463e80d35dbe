/*
 * Declares one suspending save of user consent whose outcome comes back through the continuation.
 */
package app.auth;

public interface ConsentSaver {
    Object saveConsent(kotlin.coroutines.Continuation continuation);
}
