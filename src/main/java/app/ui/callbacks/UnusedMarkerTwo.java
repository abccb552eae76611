package app.ui.callbacks;

/**
 * An interface with no members: no methods, constants or nested types.
 */
public interface UnusedMarkerTwo {}
