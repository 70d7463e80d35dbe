package melnotro.esport;

import melnotro.callback.ResponseProcessor;

/**
 * Callback of an esport results request (esport/{sport}/results); subclasses map the answer.
 */
public abstract class ResultCallback extends ResponseProcessor {
}
