package app.onboarding;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.nativead.NativeAdBinding;

public final class DetailHolder extends RecyclerView.ViewHolder {

    public final NativeAdOnboardingAdapter owner;

    public final NativeAdBinding info;

    /**
     * info must not be null: its root becomes this item view.
     */
    public DetailHolder(NativeAdOnboardingAdapter owner, NativeAdBinding info) {
        super(info.getRoot());
        this.owner = owner;
        this.info = info;
    }

}
