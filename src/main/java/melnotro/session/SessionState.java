package melnotro.session;

/**
 * The state of one session, made fresh by ProviderFactory.
 */
public class SessionState {
}
