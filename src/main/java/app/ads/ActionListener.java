package app.ads;

/**
 * What runs after a full-screen ad: screens name the outcomes differently, so every outcome has a
 * default that does nothing and a screen overrides the ones it handles.
 */
public interface ActionListener {
    default void onAdShown() {}

    default void onAdFailed() {}

    default void onAdDismissed() {}

    default void onFinish() {}

    default void onInflate() {}

    default void onError() {}

    default void onReady() {}

    default void onDone() {}

    default void onFinished() {}

    default void onSkipped() {}

    default void onPrimaryAction() {}

    default void onSecondaryAction() {}

    default void onDismiss() {}

    default void onAdClosed() {}

    default void onAdClicked() {}

    default void onReset() {}

    default void onUpdateEnd() {}

    default void onUpdateStart() {}

    default void onClick() {}

    default void onSecondaryClick() {}

    default void onCancel() {}

    default void onAdLoaded() {}

    default void onConfirm() {}

    default void runPrimary() {}

    default void runSecondary() {}

    default void onDismissed() {}

    default void onLoaded() {}

    default void onFailed() {}
}
