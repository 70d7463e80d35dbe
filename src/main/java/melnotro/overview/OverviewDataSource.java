package melnotro.overview;

/**
 * A holder of the overview repository; it adds no members.
 */
public interface OverviewDataSource {
}
