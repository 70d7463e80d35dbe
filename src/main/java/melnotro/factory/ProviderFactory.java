/*
 * Factory whose create returns a new SessionState on every call.
 */
package melnotro.factory;

import melnotro.instance.ObjectFactory;
import melnotro.session.SessionState;

public class ProviderFactory extends ObjectFactory {
    @Override
    public SessionState create() {
        return new SessionState();
    }
}
