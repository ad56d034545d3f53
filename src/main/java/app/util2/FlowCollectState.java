/*
 * Holds the suspended state of a collect call on outer, with savedOuter kept across the
 * suspension. On resumption, invokeSuspend records the result, sets the top bit of label and calls
 * collect again with itself as the continuation, so collect resumes from the saved label.
 */
package app.util2;

public final class FlowCollectState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public kotlinx.coroutines.flow.Flow savedOuter;
   public Object result;
   public int label;
   public final kotlinx.coroutines.flow.Flow outer;

   public FlowCollectState(kotlinx.coroutines.flow.Flow outer, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.outer.collect(null, this);
   }
}
