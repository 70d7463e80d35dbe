/*
 * Holds a single shared instance whose text form is kotlin.Unit.
 */
package melnotro.cy;

public final class n {
    public static final n a = new n();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
