/*
 * Declares a state-source interface that adds nothing to Controller.
 */
package app.home;

public interface ObservableStateSource extends Controller {}
