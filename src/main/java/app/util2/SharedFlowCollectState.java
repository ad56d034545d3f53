package app.util2;

/**
 * Resumption state for collecting the shared flow, keeping the collector, slot and job across
 * suspensions.
 */
public final class SharedFlowCollectState extends yb.c_2 {
   public UpgradeCardInfo savedOuter;
   public FavoriteLinesCallback collector;
   public SnackbarHost slot;
   public te.b1_2 job;
   public Object result;
   public int label;
   public final UpgradeCardInfo outer;

   public SharedFlowCollectState(UpgradeCardInfo outer, wb.Continuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      // The sign bit tells collect that this is a resumption and not a fresh call.
      this.label |= Integer.MIN_VALUE;
      return UpgradeCardInfo.collect(this.outer, null, this);
   }
}
