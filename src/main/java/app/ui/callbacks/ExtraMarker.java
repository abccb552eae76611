/*
 * Empty interface with no members, so implementing it adds no behavior.
 */
package app.ui.callbacks;

public interface ExtraMarker {
}
