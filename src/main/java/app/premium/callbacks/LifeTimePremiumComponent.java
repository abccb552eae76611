package app.premium.callbacks;

/**
 * Entry point of the activity component that injects LifeTimePremiumActivity.
 */
public interface LifeTimePremiumComponent {
}
