/*
 * Coroutine block bound to one TestResult: create copies the result into a fresh instance for each
 * completion, invoke starts that copy with Unit, and invokeSuspend parses both speed strings and
 * logs them.
 */
package app.ui.callbacks;

import android.util.Log;

import java.util.List;

import kotlin.text.StringsKt;

import speedtest.model.TestResult;

/**
 * Runs once, writes both speed lists of the given TestResult to the log, and returns kotlin.Unit.INSTANCE
 * without suspending.
 */
public final class LogSpeedListsCoroutine extends qg.g_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TestResult $result;

    public LogSpeedListsCoroutine(TestResult result, og.d_2 completion) {
        super(2, completion);
        this.$result = result;
    }

    @Override
    public final og.d_2 create(Object value, og.d_2 completion) {
        return new LogSpeedListsCoroutine(this.$result, completion);
    }

    @Override
    public final java.lang.Object invoke(Object scope, Object completion) {
        return ((LogSpeedListsCoroutine)this.create((kotlinx.coroutines.CoroutineScope)scope, (og.d_2)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(value);
        TestResult result = this.$result;
        // Strips brackets and spaces, then splits on commas: "[1.5, 2.0]" becomes "1.5,2.0" and
        // then ["1.5", "2.0"]; an empty string yields a one-element list holding an empty string.
        List downloadSpeeds = StringsKt.split(StringsKt.replace(StringsKt.replace(StringsKt.replace(result.getDownloadSpeedList(), "[", "", false), "]", "", false), " ", "", false), new String[]{","}, false, 0);
        // Same parsing as the download list, applied to the upload string.
        List uploadSpeeds = StringsKt.split(StringsKt.replace(StringsKt.replace(StringsKt.replace(result.getUploadSpeedList(), "[", "", false), "]", "", false), " ", "", false), new String[]{","}, false, 0);
        Log.i("TAG", "initObservers: exception download -> " + downloadSpeeds + " \n upload -> " + uploadSpeeds);
        return kotlin.Unit.INSTANCE;
    }
}
