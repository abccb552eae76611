// Stand-in for a shrunken library name: the Play in-app review manager (ReviewManager from ReviewManagerFactory.create).
package com.google.android.play.core.review;

import android.app.Activity;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import inappreview.ReviewClient;

public class b_2 implements ReviewManager {
    private final ReviewManager manager;

    public b_2(ReviewClient client) {
        manager = ReviewManagerFactory.create(client.context);
    }

    /** requestReviewFlow() */
    public Task<ReviewInfo> b() {
        return requestReviewFlow();
    }

    @NonNull
    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        return manager.requestReviewFlow();
    }

    @NonNull
    @Override
    public Task<Void> launchReviewFlow(@NonNull Activity activity, @NonNull ReviewInfo reviewInfo) {
        return manager.launchReviewFlow(activity, reviewInfo);
    }
}
