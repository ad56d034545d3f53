/*
 * Holds the suspended state of a collect call on a SharedFlowImpl. The collector, its slot and the
 * job are kept so collection can pick up after a suspension. invokeSuspend stores the result, sets
 * the top bit of label as a resumption marker, and calls collect again with itself.
 */
package app.util2;

public final class SharedFlowCollectState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public kotlinx.coroutines.flow.SharedFlowImpl savedOuter;
   public kotlinx.coroutines.flow.FlowCollector collector;
   public kotlinx.coroutines.flow.SharedFlowSlot slot;
   public kotlinx.coroutines.Job job;
   public Object result;
   public int label;
   public final kotlinx.coroutines.flow.SharedFlowImpl outer;

   public SharedFlowCollectState(kotlinx.coroutines.flow.SharedFlowImpl outer, kotlin.coroutines.Continuation completion) {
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
