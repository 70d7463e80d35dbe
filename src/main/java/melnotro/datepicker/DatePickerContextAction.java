/*
 * Declares one action that needs only an Android Context to show itself.
 */
package melnotro.datepicker;

import android.content.Context;

public interface DatePickerContextAction {
    void show(Context context);
}
