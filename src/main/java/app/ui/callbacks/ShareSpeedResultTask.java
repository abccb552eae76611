/*
 * Coroutine body that shares the CSV file at the captured URI through a SEND intent inside a
 * chooser, adds a message built from the app_name string and the activity's package name, and then
 * calls the fragment's onResultShared. It returns Unit without suspending. Each step reads the
 * fragment's context, activity or resources, so running it after the fragment detaches throws
 * IllegalStateException.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import internet.speedmeter.lite.netspeed.internetmeter.R;
import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment;

import database.AppDatabaseProvider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShareSpeedResultTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri $uri;
    public final InternetSpeedResultFragment $fragment;

    public ShareSpeedResultTask(Uri uri, InternetSpeedResultFragment internetSpeedResultFragment, Continuation continuation) {
        super(2, continuation);
        this.$uri = uri;
        this.$fragment = internetSpeedResultFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareSpeedResultTask(this.$uri, this.$fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareSpeedResultTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Intent intent = new Intent("android.intent.action.SEND");
        Uri uri = this.$uri;
        InternetSpeedResultFragment internetSpeedResultFragment = this.$fragment;
        intent.setType("text/csv");
        // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION; without it, the receiving app could be
        // denied read access to a content URI.
        intent.addFlags(1);
        intent.putExtra("android.intent.extra.STREAM", uri);
        // The store link ends with the package name from requireActivity, so it follows the
        // installed application id.
        intent.putExtra("android.intent.extra.TEXT", "I've been using " + internetSpeedResultFragment.getString(R.string.app_name) + " to check internet speed. Check out app at: https://play.google.com/store/apps/details?id=" + internetSpeedResultFragment.requireActivity().getPackageName());
        Context context = internetSpeedResultFragment.requireContext();
        String string = internetSpeedResultFragment.getResources().getString(internet.speedmeter.lite.netspeed.internetmeter.R.string.share_result);
        // The chooser is started from the fragment's context, and its title comes from
        // share_result.
        context.startActivity(Intent.createChooser(intent, string));
        AppDatabaseProvider databaseProvider = InternetSpeedResultFragment.databaseProvider;
        // Runs as soon as startActivity returns, which happens before the user picks a target or
        // completes the share.
        internetSpeedResultFragment.onResultShared();
        return Unit.INSTANCE;
    }
}
