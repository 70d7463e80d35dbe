package melnotro.instance;

/**
 * Makes a new object on every create call.
 */
public abstract class ObjectFactory {
    public abstract Object create();
}
