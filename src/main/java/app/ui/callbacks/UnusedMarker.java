/*
 * Empty interface that declares no methods or constants.
 */
package app.ui.callbacks;

public interface UnusedMarker {
}
