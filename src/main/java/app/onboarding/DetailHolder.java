/*
 * Wraps a generated full-screen native ad binding, using the binding's root as the row view and
 * keeping the adapter that created the holder.
 */
package app.onboarding;

import androidx.recyclerview.widget.RecyclerView;

import internet.speedmeter.lite.netspeed.internetmeter.databinding.FullScreenNativeAdBinding;

public final class DetailHolder extends RecyclerView.ViewHolder {

    public final NativeAdOnboardingAdapter owner;

    public final FullScreenNativeAdBinding info;

    public DetailHolder(NativeAdOnboardingAdapter owner, FullScreenNativeAdBinding info) {
        super(info.getRoot());
        this.owner = owner;
        this.info = info;
    }

}
