/*
 * Coroutine body that logs a ping value and writes it into one of nine text views of the ping
 * fragment's binding, picked by an index from 0 to 8. The value sets the text colour by threshold,
 * and the text itself after truncation to int. create copies all three captured values into each
 * new instance, and invoke runs that instance at once with Unit as its starting result. Every step
 * touches views, which Android allows only on the main thread, and the fragment must still be
 * attached for requireContext to succeed.
 */
package app.ui.callbacks;

import android.util.Log;

import androidx.core.content.ContextCompat;

import com.gardevex.speedtestnew.ui.fragments.PingFragment;

import internet.speedmeter.lite.netspeed.internetmeter.R;

import kotlin.ResultKt;
import databinding.FragmentPingBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PingColorTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fragment whose binding and context supply the views and colours; getBinding is called again
     * before each view access.
     */
    public final PingFragment $fragment;
    /**
     * Index from 0 to 8 choosing the target view; any other value leaves every view unchanged and
     * only the log line runs.
     */
    public final int $pingTextView;
    /**
     * Ping reading compared against the thresholds; fractional parts count for colouring but are
     * dropped for display.
     */
    public final double $pingValue;

    /**
     * Arity 2 in super matches Function2's scope and continuation arguments.
     */
    public PingColorTask(double pingValue, int pingTextView, PingFragment pingFragment, Continuation continuation) {
        super(2, continuation);
        this.$pingValue = pingValue;
        this.$pingTextView = pingTextView;
        this.$fragment = pingFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance carrying the same value, index and fragment; the
        // receiver's own state is not reused.
        return new PingColorTask(this.$pingValue, this.$pingTextView, this.$fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the new instance's body directly with Unit; nothing in the body suspends, so the
        // call returns Unit once the view is updated.
        return ((PingColorTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Colours the selected ping text view green up to 100, yellow up to 300 and red above, then shows the value or "-".
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when the starting result is a failure; from invoke it is Unit, so this
        // passes.
        ResultKt.throwOnFailure(obj);
        // Read once into a local so every comparison and the log use the same value.
        double pingValue = this.$pingValue;
        // Logged for every call under tag pingtest, including calls whose index matches no case.
        Log.i("pingtest", "initPing: " + pingValue);
        // Copied to a local to drive the switch; valid values are 0 through 8.
        int textViewIndex = this.$pingTextView;
        // Placeholder text used when the truncated value is 0 or negative.
        String str = "-";
        PingFragment pingFragment = this.$fragment;
        // The nine cases repeat one pattern on a different view; a new view needs its own case,
        // and changing a threshold means changing it in all nine.
        switch (textViewIndex) {
            // Index 0 targets the synopsis view.
            case 0:
                // Worked bands: 45.0 is green, 100.0 is still green, 100.5 goes yellow, 300.0
                // stays yellow and 300.1 turns red. NaN fails every test, so the colour is left as
                // it was.
                if (pingValue <= 100.0d) {
                    FragmentPingBinding binding = pingFragment.getBinding();
                    // ContextCompat resolves the colour resource through the attached context;
                    // requireContext throws IllegalStateException if the fragment has been
                    // detached.
                    int color = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding.getSynopsisView().setTextColor(color);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    FragmentPingBinding binding2 = pingFragment.getBinding();
                    int color = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding2.getSynopsisView().setTextColor(color);
                } else if (pingValue > 300.0d) {
                    FragmentPingBinding binding3 = pingFragment.getBinding();
                    int color = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding3.getSynopsisView().setTextColor(color);
                }
                FragmentPingBinding binding4 = pingFragment.getBinding();
                // The cast truncates toward zero: 87.9 shows "87", 0.6 becomes 0 and shows "-",
                // and -12.0 shows "-". NaN casts to 0 and shows "-"; values beyond int range clamp
                // to Integer.MAX_VALUE and show that number.
                binding4.getSynopsisView().setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 1 applies the same bands and text rule to the rating view.
            case 1:
                if (pingValue <= 100.0d) {
                    FragmentPingBinding binding5 = pingFragment.getBinding();
                    int color2 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding5.getRatingView().setTextColor(color2);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    FragmentPingBinding binding6 = pingFragment.getBinding();
                    int color2 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding6.getRatingView().setTextColor(color2);
                } else if (pingValue > 300.0d) {
                    FragmentPingBinding binding7 = pingFragment.getBinding();
                    int color2 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding7.getRatingView().setTextColor(color2);
                }
                FragmentPingBinding binding8 = pingFragment.getBinding();
                // Same truncation as index 0: 250.4 shows "250" in yellow.
                binding8.getRatingView().setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 2 targets the genre view.
            case 2:
                if (pingValue <= 100.0d) {
                    FragmentPingBinding binding9 = pingFragment.getBinding();
                    int color3 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding9.getGenreView().setTextColor(color3);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    FragmentPingBinding binding10 = pingFragment.getBinding();
                    int color3 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding10.getGenreView().setTextColor(color3);
                } else if (pingValue > 300.0d) {
                    FragmentPingBinding binding11 = pingFragment.getBinding();
                    int color3 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding11.getGenreView().setTextColor(color3);
                }
                FragmentPingBinding binding12 = pingFragment.getBinding();
                // Example: a ping of 412.0 shows "412" in red.
                binding12.getGenreView().setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 3 targets the year view.
            case 3:
                if (pingValue <= 100.0d) {
                    FragmentPingBinding binding13 = pingFragment.getBinding();
                    int color4 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding13.getYearView().setTextColor(color4);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    FragmentPingBinding binding14 = pingFragment.getBinding();
                    int color4 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding14.getYearView().setTextColor(color4);
                } else if (pingValue > 300.0d) {
                    FragmentPingBinding binding15 = pingFragment.getBinding();
                    int color4 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding15.getYearView().setTextColor(color4);
                }
                FragmentPingBinding binding16 = pingFragment.getBinding();
                binding16.getYearView().setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 4 targets the duration view.
            case 4:
                if (pingValue <= 100.0d) {
                    FragmentPingBinding binding17 = pingFragment.getBinding();
                    int color5 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding17.getDurationView().setTextColor(color5);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    FragmentPingBinding binding18 = pingFragment.getBinding();
                    int color5 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding18.getDurationView().setTextColor(color5);
                } else if (pingValue > 300.0d) {
                    FragmentPingBinding binding19 = pingFragment.getBinding();
                    int color5 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding19.getDurationView().setTextColor(color5);
                }
                FragmentPingBinding binding20 = pingFragment.getBinding();
                binding20.getDurationView().setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 5 targets the director view.
            case 5:
                if (pingValue <= 100.0d) {
                    FragmentPingBinding binding21 = pingFragment.getBinding();
                    int color6 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding21.getDirectorView().setTextColor(color6);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    FragmentPingBinding binding22 = pingFragment.getBinding();
                    int color6 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding22.getDirectorView().setTextColor(color6);
                } else if (pingValue > 300.0d) {
                    FragmentPingBinding binding23 = pingFragment.getBinding();
                    int color6 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding23.getDirectorView().setTextColor(color6);
                }
                FragmentPingBinding binding24 = pingFragment.getBinding();
                binding24.getDirectorView().setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 6 targets the review view.
            case 6:
                if (pingValue <= 100.0d) {
                    FragmentPingBinding binding25 = pingFragment.getBinding();
                    int color7 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding25.getReviewView().setTextColor(color7);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    FragmentPingBinding binding26 = pingFragment.getBinding();
                    int color7 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding26.getReviewView().setTextColor(color7);
                } else if (pingValue > 300.0d) {
                    FragmentPingBinding binding27 = pingFragment.getBinding();
                    int color7 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding27.getReviewView().setTextColor(color7);
                }
                FragmentPingBinding binding28 = pingFragment.getBinding();
                binding28.getReviewView().setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 7 targets the language view.
            case 7:
                if (pingValue <= 100.0d) {
                    FragmentPingBinding binding29 = pingFragment.getBinding();
                    int color8 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding29.getLanguageView().setTextColor(color8);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    FragmentPingBinding binding30 = pingFragment.getBinding();
                    int color8 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding30.getLanguageView().setTextColor(color8);
                } else if (pingValue > 300.0d) {
                    FragmentPingBinding binding31 = pingFragment.getBinding();
                    int color8 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding31.getLanguageView().setTextColor(color8);
                }
                FragmentPingBinding binding32 = pingFragment.getBinding();
                binding32.getLanguageView().setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 8 targets the subtitle view, the last index with a case.
            case 8:
                if (pingValue <= 100.0d) {
                    FragmentPingBinding binding33 = pingFragment.getBinding();
                    int color9 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding33.getSubtitleView().setTextColor(color9);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    FragmentPingBinding binding34 = pingFragment.getBinding();
                    int color9 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding34.getSubtitleView().setTextColor(color9);
                } else if (pingValue > 300.0d) {
                    FragmentPingBinding binding35 = pingFragment.getBinding();
                    int color9 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding35.getSubtitleView().setTextColor(color9);
                }
                FragmentPingBinding binding36 = pingFragment.getBinding();
                binding36.getSubtitleView().setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
        }
        // Reached for every index, matched or not; the result is Unit and never the suspended
        // marker, since nothing here suspends.
        return Unit.INSTANCE;
    }
}
