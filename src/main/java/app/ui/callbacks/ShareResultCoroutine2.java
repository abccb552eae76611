/*
 * Coroutine block that shares a result file from VideoSpeedResultFragment. It builds a send intent
 * carrying the given Uri as a CSV stream and a text naming the app with its store page, opens a
 * system chooser, and then clears the fragment's results. create rebinds the same Uri and fragment
 * to a new completion, and invoke runs that copy.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;

import internet.speedmeter.lite.netspeed.internetmeter.R;
import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment;

public final class ShareResultCoroutine2 extends qg.g_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Uri $uri;
    public final VideoSpeedResultFragment this$0;

    public ShareResultCoroutine2(Uri uri, VideoSpeedResultFragment fragment, og.d_2 completion) {
        super(2, completion);
        this.$uri = uri;
        this.this$0 = fragment;
    }

    @Override
    public final og.d_2 create(Object value, og.d_2 completion) {
        return new ShareResultCoroutine2(this.$uri, this.this$0, completion);
    }

    @Override
    public final java.lang.Object invoke(Object scope, Object completion) {
        return ((ShareResultCoroutine2)this.create((kotlinx.coroutines.CoroutineScope)scope, (og.d_2)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/csv");
        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the chosen app read the Uri.
        intent.addFlags(1);
        intent.putExtra("android.intent.extra.STREAM", this.$uri);
        intent.putExtra("android.intent.extra.TEXT", "I\\'ve been using " + this.this$0.getString(R.string.app_name) + " to check internet speed. Check out app at:\" + \"https://play.google.com/store/apps/details?id=" + this.this$0.requireActivity().getPackageName());
        // requireContext and requireActivity throw IllegalStateException if the fragment is no
        // longer attached.
        this.this$0.requireContext().startActivity(Intent.createChooser(intent, this.this$0.getResources().getString(internet.speedmeter.lite.netspeed.internetmeter.R.string.share_result)));
        // Runs right after the chooser starts, not after the user picks a target.
        this.this$0.clearResults();
        return kotlin.Unit.INSTANCE;
    }
}
