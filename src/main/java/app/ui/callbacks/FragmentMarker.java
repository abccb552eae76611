/*
 * Member-less interface, so implementers take on no obligations.
 */
package app.ui.callbacks;

public interface FragmentMarker {
}
