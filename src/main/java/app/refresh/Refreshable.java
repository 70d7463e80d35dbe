package app.refresh;

/**
 * Callers trigger refresh() with no input and receive no result back.
 */
public interface Refreshable {
   void refresh();
}
