/*
 * Chainable setters for the two-column scorers model, in pairs where 1 is the home side and 2 the
 * away side; each returns the builder.
 */
package melnotro.statsmodels;

import java.util.Map;

public interface CommonScorersModelBuilder {

    CommonScorersModelBuilder id(CharSequence id);

    CommonScorersModelBuilder setName1(String value);

    CommonScorersModelBuilder setName2(String value);

    CommonScorersModelBuilder setGoal1(Integer value);

    CommonScorersModelBuilder setGoal2(Integer value);

    CommonScorersModelBuilder setValues1(Map value);

    CommonScorersModelBuilder setValues2(Map value);
}
