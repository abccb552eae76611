package app.ui.callbacks;

/** Marks the fragment component that injects ResultFragment. */
public interface ResultFragmentInjector {
}
