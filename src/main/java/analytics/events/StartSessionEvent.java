package analytics.events;

import melnotro.ml.a_2;

public class StartSessionEvent extends a_2 {

    /**
     * Returns the fixed tag "startSession" and adds no fields.
     */
    @Override
    public String getType() {
        return "startSession";
    }

}
