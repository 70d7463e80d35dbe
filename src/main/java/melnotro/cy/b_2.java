package melnotro.cy;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class b_2 {
    /**
     * Nothing is done when both arguments are the same object.
     */
    public static final void a(Throwable th, Throwable exception) {
        melnotro.ry.m.l(th, "<this>");
        melnotro.ry.m.l(exception, "exception");
        if (th != exception) {
            melnotro.ly.b_2.a.a(th, exception);
        }
    }

    public static final String b(Throwable th) {
        melnotro.ry.m.l(th, "<this>");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        th.printStackTrace(printWriter);
        // Flush before reading, so everything printed has reached the StringWriter.
        printWriter.flush();
        String string = stringWriter.toString();
        melnotro.ry.m.k(string, "sw.toString()");
        return string;
    }
}
