/*
 * Sets a model's id and item, each returning the builder to chain.
 */
package melnotro.statsmodels;

public interface EmptyModelBuilder {

    EmptyModelBuilder id(CharSequence key);

    EmptyModelBuilder setItem(String item);
}
