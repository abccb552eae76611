/*
 * Wraps an onboarding page binding, casting its b field to a ConstraintLayout to serve as the row
 * view, and keeps the owning adapter.
 */
package app.onboarding;

import android.support.v4.media.d_2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class OnboardingViewHolder extends RecyclerView.ViewHolder {

    public final NativeAdOnboardingAdapter owner;

    public final d_2 data;

    public OnboardingViewHolder(NativeAdOnboardingAdapter nativeAdOnboardingAdapter, d_2 binding) {
        // This throws ClassCastException if b holds anything other than a ConstraintLayout.
        super((ConstraintLayout) binding.b);
        owner = nativeAdOnboardingAdapter;
        this.data = binding;
    }

}
