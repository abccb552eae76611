/*
 * Declares Marker, an interface with no methods or constants.
 */
package app.ui.callbacks;

public interface Marker {
}
