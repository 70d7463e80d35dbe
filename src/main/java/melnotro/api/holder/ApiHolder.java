/*
 * Holds one API object of type T, which is fixed at construction and returned by getApi.
 */
package melnotro.api.holder;

public abstract class ApiHolder<T> {
    private final T api;

    public ApiHolder(T api) {
        this.api = api;
    }

    public final T getApi() {
        return this.api;
    }
}
