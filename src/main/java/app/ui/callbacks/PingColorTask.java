package app.ui.callbacks;

import android.util.Log;

import androidx.core.content.ContextCompat;

import com.gardevex.speedtestnew.ui.fragments.PingFragment;

import internet.speedmeter.lite.netspeed.internetmeter.R;

import common.AdController;
import app.databinding.DetailSheetBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that colours and fills one of nine text views in the fragment's binding from a
 * ping value. All three inputs are fixed at construction and copied unchanged into each new
 * instance.
 */
public final class PingColorTask extends SuspendLambda implements Function2 {
    public final PingFragment $fragment;
    public final int $pingTextView;
    public final double $pingValue;

    /**
     * Arity 2 matches the scope and continuation arguments of invoke. pingTextView picks the
     * target view by index, 0 to 8.
     */
    public PingColorTask(double pingValue, int pingTextView, PingFragment pingFragment, Continuation continuation) {
        super(2, continuation);
        this.$pingValue = pingValue;
        this.$pingTextView = pingTextView;
        this.$fragment = pingFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per start gives each run its own continuation while keeping the same
        // value, index and fragment.
        return new PingColorTask(this.$pingValue, this.$pingTextView, this.$fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only cast and never read. The body starts with Unit as its resumed value.
        return ((PingColorTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Colours the selected ping text view green up to 100, yellow up to 300 and red above, then shows the value or "-".
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before any view is touched, so a throw here leaves every view as it was.
        AdController.throwOnFailure(obj);
        double pingValue = this.$pingValue;
        Log.i("pingtest", "initPing: " + pingValue);
        int textViewIndex = this.$pingTextView;
        // Placeholder for any value that truncates to zero or below.
        String str = "-";
        PingFragment pingFragment = this.$fragment;
        // An index outside 0 to 8 matches no case. The value is still logged, but nothing on
        // screen changes.
        switch (textViewIndex) {
            case 0:
                // Each band includes its upper bound: exactly 100.0 is green and exactly 300.0 is
                // yellow. Negative values fall in the green band. A NaN fails all three tests, so
                // the colour stays as it was.
                if (pingValue <= 100.0d) {
                    DetailSheetBinding binding = pingFragment.getBinding();
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, so no view is updated then.
                    int color = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding.synopsisView.setTextColor(color);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    DetailSheetBinding binding2 = pingFragment.getBinding();
                    int color = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding2.synopsisView.setTextColor(color);
                } else if (pingValue > 300.0d) {
                    DetailSheetBinding binding3 = pingFragment.getBinding();
                    int color = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding3.synopsisView.setTextColor(color);
                }
                // The text is set after the colour in every case, including when no colour branch
                // matched.
                DetailSheetBinding binding4 = pingFragment.getBinding();
                // The cast truncates toward zero rather than rounding: 100.9 is coloured yellow
                // but shown as "100", and 0.7 is green but shown as "-". NaN casts to 0 and also
                // shows "-". Values beyond the int range show 2147483647.
                binding4.synopsisView.setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 1 applies the same bands and text rule to ratingView.
            case 1:
                if (pingValue <= 100.0d) {
                    DetailSheetBinding binding5 = pingFragment.getBinding();
                    int color2 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding5.ratingView.setTextColor(color2);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    DetailSheetBinding binding6 = pingFragment.getBinding();
                    int color2 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding6.ratingView.setTextColor(color2);
                } else if (pingValue > 300.0d) {
                    DetailSheetBinding binding7 = pingFragment.getBinding();
                    int color2 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding7.ratingView.setTextColor(color2);
                }
                DetailSheetBinding binding8 = pingFragment.getBinding();
                binding8.ratingView.setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 2 applies the same rules to genreView.
            case 2:
                if (pingValue <= 100.0d) {
                    DetailSheetBinding binding9 = pingFragment.getBinding();
                    int color3 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding9.genreView.setTextColor(color3);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    DetailSheetBinding binding10 = pingFragment.getBinding();
                    int color3 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding10.genreView.setTextColor(color3);
                } else if (pingValue > 300.0d) {
                    DetailSheetBinding binding11 = pingFragment.getBinding();
                    int color3 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding11.genreView.setTextColor(color3);
                }
                DetailSheetBinding binding12 = pingFragment.getBinding();
                binding12.genreView.setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 3 applies the same rules to yearView.
            case 3:
                if (pingValue <= 100.0d) {
                    DetailSheetBinding binding13 = pingFragment.getBinding();
                    int color4 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding13.yearView.setTextColor(color4);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    DetailSheetBinding binding14 = pingFragment.getBinding();
                    int color4 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding14.yearView.setTextColor(color4);
                } else if (pingValue > 300.0d) {
                    DetailSheetBinding binding15 = pingFragment.getBinding();
                    int color4 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding15.yearView.setTextColor(color4);
                }
                DetailSheetBinding binding16 = pingFragment.getBinding();
                binding16.yearView.setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 4 applies the same rules to durationView.
            case 4:
                if (pingValue <= 100.0d) {
                    DetailSheetBinding binding17 = pingFragment.getBinding();
                    int color5 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding17.durationView.setTextColor(color5);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    DetailSheetBinding binding18 = pingFragment.getBinding();
                    int color5 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding18.durationView.setTextColor(color5);
                } else if (pingValue > 300.0d) {
                    DetailSheetBinding binding19 = pingFragment.getBinding();
                    int color5 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding19.durationView.setTextColor(color5);
                }
                DetailSheetBinding binding20 = pingFragment.getBinding();
                binding20.durationView.setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 5 applies the same rules to directorView.
            case 5:
                if (pingValue <= 100.0d) {
                    DetailSheetBinding binding21 = pingFragment.getBinding();
                    int color6 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding21.directorView.setTextColor(color6);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    DetailSheetBinding binding22 = pingFragment.getBinding();
                    int color6 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding22.directorView.setTextColor(color6);
                } else if (pingValue > 300.0d) {
                    DetailSheetBinding binding23 = pingFragment.getBinding();
                    int color6 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding23.directorView.setTextColor(color6);
                }
                DetailSheetBinding binding24 = pingFragment.getBinding();
                binding24.directorView.setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 6 applies the same rules to reviewView.
            case 6:
                if (pingValue <= 100.0d) {
                    DetailSheetBinding binding25 = pingFragment.getBinding();
                    int color7 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding25.reviewView.setTextColor(color7);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    DetailSheetBinding binding26 = pingFragment.getBinding();
                    int color7 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding26.reviewView.setTextColor(color7);
                } else if (pingValue > 300.0d) {
                    DetailSheetBinding binding27 = pingFragment.getBinding();
                    int color7 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding27.reviewView.setTextColor(color7);
                }
                DetailSheetBinding binding28 = pingFragment.getBinding();
                binding28.reviewView.setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 7 applies the same rules to languageView.
            case 7:
                if (pingValue <= 100.0d) {
                    DetailSheetBinding binding29 = pingFragment.getBinding();
                    int color8 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding29.languageView.setTextColor(color8);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    DetailSheetBinding binding30 = pingFragment.getBinding();
                    int color8 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding30.languageView.setTextColor(color8);
                } else if (pingValue > 300.0d) {
                    DetailSheetBinding binding31 = pingFragment.getBinding();
                    int color8 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding31.languageView.setTextColor(color8);
                }
                DetailSheetBinding binding32 = pingFragment.getBinding();
                binding32.languageView.setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
            // Index 8 applies the same rules to subtitleView.
            case 8:
                if (pingValue <= 100.0d) {
                    DetailSheetBinding binding33 = pingFragment.getBinding();
                    int color9 = ContextCompat.getColor(pingFragment.requireContext(), R.color.greenPing);
                    binding33.subtitleView.setTextColor(color9);
                } else if (pingValue > 100.0d && pingValue <= 300.0d) {
                    DetailSheetBinding binding34 = pingFragment.getBinding();
                    int color9 = ContextCompat.getColor(pingFragment.requireContext(), R.color.yellowJilter);
                    binding34.subtitleView.setTextColor(color9);
                } else if (pingValue > 300.0d) {
                    DetailSheetBinding binding35 = pingFragment.getBinding();
                    int color9 = ContextCompat.getColor(pingFragment.requireContext(), R.color.lossRed);
                    binding35.subtitleView.setTextColor(color9);
                }
                DetailSheetBinding binding36 = pingFragment.getBinding();
                binding36.subtitleView.setText(((int) pingValue) > 0 ? String.valueOf((int) pingValue) : str);
                break;
        }
        // Always returns Unit, because the body has no suspension point.
        return Unit.INSTANCE;
    }
}
