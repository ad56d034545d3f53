package app.util2;

/**
 * Resumption state for a suspended collect on the outer channel sender.
 */
public final class ChannelSendState extends yb.c_2 {
   public Object result;
   public int label;
   public final Validity outer;

   public ChannelSendState(Validity outer, wb.Continuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.outer.collect(null, this);
   }
}
