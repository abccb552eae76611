package app.ui.callbacks;

/**
 * Empty type. MyHomeFragmentBase casts its generated component to it before reading providers.
 */
public interface MyHomeFragmentInjector {
}
