package melnotro.launcher

import android.app.DatePickerDialog
import android.content.Context
import melnotro.datepicker.DatePickerLauncher

/** Shows the platform date picker at the given day; an earlier day than minDate cannot be picked. */
class DatePickerLauncherImpl : DatePickerLauncher {
    override fun showDatePicker(
        context: Context,
        listener: DatePickerDialog.OnDateSetListener,
        initialYear: Int,
        initialMonth: Int,
        initialDay: Int,
        minDate: Long?,
    ) {
        val dialog = DatePickerDialog(context, listener, initialYear, initialMonth, initialDay)
        if (minDate != null) dialog.datePicker.minDate = minDate
        dialog.show()
    }
}
