/*
 * Keeps the suspended state of DataUsageFragment.pollSpeedLoop between resumptions; each resume
 * stores the delivered value and calls pollSpeedLoop again with this object, which continues from
 * label.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment;

public final class DataUsageContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final DataUsageFragment this$0;

   public DataUsageContinuation3(DataUsageFragment fragment, og.d_2 completion) {
      super(completion);
      this.this$0 = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stored here so pollSpeedLoop can read the resumed value from this object.
      this.result = result;
      // Flags the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.pollSpeedLoop(this);
   }

   public DataUsageFragment savedFragment;
}
