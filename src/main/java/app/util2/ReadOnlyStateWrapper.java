package app.util2;

/**
 * Exposes a mutable state source through the read-only flow and state interfaces, forwarding value
 * reads and collection to it.
 */
public final class ReadOnlyStateWrapper implements PurchaseLoader, MyPlaceUITag, we.v_2 {
   public final PurchaseLoader source;

   public ReadOnlyStateWrapper(MutableStateSource source) {
      this.source = source;
   }

   @Override
   public MyPlaceUITag fuse(wb.j_2 context, int capacity, int overflow) {
      // Returns itself only when capacity is 0, 1 or -2 and overflow is 2; every other combination
      // is fused into a new flow.
      return (capacity < 0 || capacity >= 2) && capacity != -2 || overflow != 2 ? AppUtilsKt.fuseFlow(this, context, capacity, overflow) : this;
   }

   @Override
   public Object collect(FavoriteLinesCallback collector, wb.Continuation continuation) {
      return this.source.collect(collector, continuation);
   }

   @Override
   public Object getValue() {
      return this.source.getValue();
   }
}
