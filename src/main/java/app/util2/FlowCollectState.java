package app.util2;

/**
 * Resumption state for a suspended collect on the outer object.
 */
public final class FlowCollectState extends yb.c_2 {
   public LayoutCallback savedOuter;
   public Object result;
   public int label;
   public final LayoutCallback outer;

   public FlowCollectState(LayoutCallback outer, wb.Continuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      // Setting the sign bit marks this state as resumed so collect continues instead of starting
      // over.
      this.label |= Integer.MIN_VALUE;
      return this.outer.collect(null, this);
   }
}
