package app.speedtest.callbacks;

/**
 * Entry point of the activity component that injects SplashActivity.
 */
public interface SplashComponent {
}
