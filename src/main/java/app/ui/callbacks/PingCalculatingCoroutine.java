/*
 * Coroutine body that sets one of PingFragment's nine ping result labels to the calculating
 * string. The index picks the label: 0 to 8 map to getPingResult0 through getPingResult8, and any
 * other index changes nothing. create builds a fresh instance with the same index and fragment,
 * and invoke runs it at once and returns Unit. The body never suspends.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.PingFragment;

import internet.speedmeter.lite.netspeed.internetmeter.R;

public final class PingCalculatingCoroutine extends qg.g_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Selects the single row to update; for example, index 3 writes only to getPingResult3 and
     * leaves the other eight labels as they are.
     */
    public final int index;

    public final PingFragment fragment;

    public PingCalculatingCoroutine(int i, PingFragment pingFragment, og.d_2 continuation) {
        super(2, continuation);
        this.index = i;
        this.fragment = pingFragment;
    }

    @Override
    public final og.d_2 create(Object obj, og.d_2 continuation) {
        return new PingCalculatingCoroutine(this.index, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PingCalculatingCoroutine coroutine = (PingCalculatingCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (og.d_2) continuation);
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        int index = this.index;
        PingFragment fragment = this.fragment;
        switch (index) {
            case 0:
                // The text comes from fragment.getString, so it follows the current locale, and
                // the fragment must be attached when this runs.
                fragment.getBinding().getPingResult0().setText(fragment.getString(R.string.calculating));
                break;
            case 1:
                fragment.getBinding().getPingResult1().setText(fragment.getString(R.string.calculating));
                break;
            case 2:
                fragment.getBinding().getPingResult2().setText(fragment.getString(R.string.calculating));
                break;
            case 3:
                fragment.getBinding().getPingResult3().setText(fragment.getString(R.string.calculating));
                break;
            case 4:
                fragment.getBinding().getPingResult4().setText(fragment.getString(R.string.calculating));
                break;
            case 5:
                fragment.getBinding().getPingResult5().setText(fragment.getString(R.string.calculating));
                break;
            case 6:
                fragment.getBinding().getPingResult6().setText(fragment.getString(R.string.calculating));
                break;
            case 7:
                fragment.getBinding().getPingResult7().setText(fragment.getString(R.string.calculating));
                break;
            case 8:
                fragment.getBinding().getPingResult8().setText(fragment.getString(R.string.calculating));
                break;
            // Out-of-range values such as -1 or 9 leave every label unchanged and still return
            // Unit.
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
