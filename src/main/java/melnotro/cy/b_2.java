/*
 * Static Throwable helpers: one attaches a suppressed exception, and the other renders a stack
 * trace as text.
 */
package melnotro.cy;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class b_2 {
    /**
     * The call is skipped when both are the same object, because Throwable.addSuppressed rejects
     * self-suppression with IllegalArgumentException.
     */
    public static final void a(Throwable th, Throwable exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        if (th != exception) {
            th.addSuppressed(exception);
        }
    }

    public static final String b(Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "<this>");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // The trace goes into an in-memory buffer, and the flush before reading makes sure all
        // printed text has reached it.
        th.printStackTrace(printWriter);
        printWriter.flush();
        String string = stringWriter.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "sw.toString()");
        return string;
    }
}
