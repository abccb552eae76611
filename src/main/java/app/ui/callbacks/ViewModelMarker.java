/*
 * Empty interface with no methods, so implementers gain no behavior.
 */
package app.ui.callbacks;

public interface ViewModelMarker {
}
