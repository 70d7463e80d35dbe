/*
 * Holds two integer resource id constants, one for a title and one for a summary.
 */
package melnotro.resources5;

public abstract class ResourceIds {
    public static final int summaryRes = 2131100736;
    public static final int titleRes = 2131100735;
}
