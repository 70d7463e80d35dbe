/*
 * Abstract type that joins ResponseProcessor with ResponseMarker and adds no members.
 */
package melnotro.response;

import melnotro.callback.ResponseProcessor;
import melnotro.marker.ResponseMarker;

public abstract class AbstractResponseProcessor extends ResponseProcessor implements ResponseMarker {
}
