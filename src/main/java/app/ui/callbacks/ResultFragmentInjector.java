package app.ui.callbacks;

/**
 * Entry point of the fragment component that a fragment's Hilt-style base casts its component to.
 */
public interface ResultFragmentInjector {
}
