/*
 * A coroutine that shares a CSV file from a VideoSpeedResultFragment. It builds a send intent
 * carrying a content URI and a text line naming the app and its store page, opens the system
 * chooser, then clears the fragment's results. Everything happens in one invokeSuspend call with
 * no suspension point.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;

import internet.speedmeter.lite.netspeed.internetmeter.R;
import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment;

import database.AppDatabaseProvider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShareResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Content URI attached as the stream extra. The receiving app reads the shared file through
     * it.
     */
    public final Uri $contentUri;
    public final VideoSpeedResultFragment this$0;

    public ShareResultCoroutine(Uri contentUri, VideoSpeedResultFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.$contentUri = contentUri;
        this.this$0 = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each new continuation gets its own instance carrying the same URI and fragment.
        return new ShareResultCoroutine(this.$contentUri, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast but not kept. The copy bound to the given continuation starts with
        // Unit as its input.
        return ((ShareResultCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the intent is built.
        kotlin.ResultKt.throwOnFailure(result);

        Intent intent = new Intent("android.intent.action.SEND");
        // The MIME type tells the chooser to offer only apps that accept CSV data.
        intent.setType("text/csv");
        intent.addFlags(1);
        intent.putExtra("android.intent.extra.STREAM", this.$contentUri);
        // The package name comes from the hosting activity, so the link points at whichever
        // package is running. requireActivity throws if the fragment is detached.
        intent.putExtra("android.intent.extra.TEXT", "I've been using " +
                this.this$0.getString(R.string.app_name) +
                " to check internet speed. Check out app at: https://play.google.com/store/apps/details?id=" +
                this.this$0.requireActivity().getPackageName());
        VideoSpeedResultFragment fragment = this.this$0;
        // startActivity returns once the chooser is launched, so clearResults below runs without
        // waiting for the user to pick a target.
        fragment.requireContext().startActivity(Intent.createChooser(intent,
                fragment.getResources().getString(internet.speedmeter.lite.netspeed.internetmeter.R.string.share_result)));
        AppDatabaseProvider databaseProvider = VideoSpeedResultFragment.databaseProvider;
        fragment.clearResults();

        return Unit.INSTANCE;
    }
}
