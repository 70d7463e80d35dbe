package melnotro.api.holder;

/**
 * The api is set once at construction and never replaced.
 */
public abstract class ApiHolder {
    private final Object api;

    public ApiHolder(Object api) {
        this.api = api;
    }

    public final Object getApi() {
        return this.api;
    }
}
