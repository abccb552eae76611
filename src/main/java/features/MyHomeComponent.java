package features;

/**
 * Entry point of the fragment component that MyHomeDetailsFragment casts its component to.
 */
public interface MyHomeComponent {
}
