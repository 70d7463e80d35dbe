/*
 * Abstract CallbackHandler subtype that adds no members of its own.
 */
package melnotro.response;

import melnotro.callback.CallbackHandler;

public abstract class BaseCallbackProcessor extends CallbackHandler {
}
