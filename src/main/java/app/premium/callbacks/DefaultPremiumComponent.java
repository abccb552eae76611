package app.premium.callbacks;

/**
 * Entry point of the activity component that injects DefaultPremiumActivity.
 */
public interface DefaultPremiumComponent {
}
