package app.ui.callbacks;

/** Marks the fragment component that injects PingFragment. */
public interface PingFragmentInjector {
}
