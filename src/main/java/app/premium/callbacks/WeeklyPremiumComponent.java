package app.premium.callbacks;

/**
 * Entry point of the activity component that injects WeeklyPremiumActivity.
 */
public interface WeeklyPremiumComponent {
}
