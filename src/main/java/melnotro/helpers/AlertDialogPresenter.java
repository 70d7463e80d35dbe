/*
 * Each call to show builds a new alert dialog through AlertDialogFactory for the given context and
 * shows it at once, after rejecting a null context.
 */
package melnotro.helpers;

import android.content.Context;

import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory;

import melnotro.datepicker.DatePickerContextAction;
import kotlin.jvm.internal.Intrinsics;

public final class AlertDialogPresenter implements DatePickerContextAction {
  @Override
  public void show(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    AlertDialogFactory.INSTANCE.createAlertDialog(context).show();
  }
}
