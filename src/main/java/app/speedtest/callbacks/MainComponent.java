package app.speedtest.callbacks;

/**
 * Entry point of the activity component that injects MainActivity.
 */
public interface MainComponent {
}
