/*
 * Marker type that only inherits Controller and declares nothing itself.
 */
package app.home;

public interface RemoteConfigSource extends Controller {
}
