/*
 * Holds the suspended state of a collect call on outer. On resumption, invokeSuspend stores the
 * result, sets the top bit of label and calls collect again with itself, so collect resumes from
 * the saved label.
 */
package app.util2;

public final class ChannelSendState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final kotlinx.coroutines.flow.Flow outer;

   public ChannelSendState(kotlinx.coroutines.flow.Flow outer, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit marks this call as a resumption of this frame rather than a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.outer.collect(null, this);
   }
}
