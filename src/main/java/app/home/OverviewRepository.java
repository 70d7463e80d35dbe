/*
 * Overview repository contract that adds nothing to Controller except its own type.
 */
package app.home;

public interface OverviewRepository extends Controller {
}
