/*
 * Declares how a date dialog opens, with its listener, start date and nullable minimum date.
 */
package melnotro.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;

public interface DatePickerLauncher {
    void showDatePicker(Context context, DatePickerDialog.OnDateSetListener listener, int initialYear, int initialMonth, int initialDay, Long minDate);
}
