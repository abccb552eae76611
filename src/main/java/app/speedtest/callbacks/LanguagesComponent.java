package app.speedtest.callbacks;

/**
 * Entry point of the activity component that injects LanguagesActivity.
 */
public interface LanguagesComponent {
}
