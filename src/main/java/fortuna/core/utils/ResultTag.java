package fortuna.core.utils;

/**
 * Marker for the final results of a {@link Resource}: {@link Resource.Data} and {@link Resource.Error}.
 */
public interface ResultTag {}
