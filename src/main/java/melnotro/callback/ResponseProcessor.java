package melnotro.callback;

/**
 * A callback whose subclasses map the response body in processResponse; the delivery is the one of
 * CallbackHandler.
 */
public abstract class ResponseProcessor extends CallbackHandler {
}
