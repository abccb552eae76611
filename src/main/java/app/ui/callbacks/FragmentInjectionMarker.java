package app.ui.callbacks;

/**
 * Has no members. Implementing it only adds this type to a class.
 */
public interface FragmentInjectionMarker {
}
