/*
 * An ErrorLogger that checks the exception is non-null and passes it to
 * FortunaLogger.INSTANCE.logError with a null second argument.
 */
package melnotro.logging;

import fortuna.core.log.FortunaLogger;

import kotlin.jvm.internal.Intrinsics;
import melnotro.errors.ErrorLogger;

public final class ExceptionLogger implements ErrorLogger {
    @Override
    public void logException(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        FortunaLogger.INSTANCE.logError(exception, null);
    }
}
