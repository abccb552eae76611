/*
 * Empty interface with no methods or constants. It can only serve as a type for casts or checks.
 */
package app.ui.callbacks;

public interface ComponentMarker {
}
