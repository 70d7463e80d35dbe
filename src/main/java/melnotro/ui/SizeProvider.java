/*
 * Contract with a float getter and an int getter for implementers.
 */
package melnotro.ui;

public interface SizeProvider {
    float getFloatValue();

    int getIntValue();
}
