/*
 * Shows messages through FtnToast for the MessageCallback interface. Both methods reject null
 * arguments and show a toast built from the given context and text at once. Despite its name,
 * hideMessage shows an error toast instead of hiding anything.
 */
package melnotro.helpers;

import android.content.Context;

import cz.pelvalin.fortuna.widgets.FtnToast;

import melnotro.callback.MessageCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ToastPresenter implements MessageCallback {
  @Override
  public void showMessage(Context context, String text) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(text, "text");
    // Mask 15: all four optional arguments of show use their defaults
    FtnToast.Companion.create(context, text, null, null, true, 0).show(null, false, false, null);
  }

  @Override
  public void hideMessage(Context context, String text) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(text, "text");
    FtnToast.Companion.createError(context, text, true).show(null, false, false, null);
  }
}
