/*
 * Handle to one waiting entry in the ring buffer held by an UpgradeCardInfo. dispose takes the
 * flow's lock and clears the entry's slot only if the buffer still holds it, then lets the flow
 * clean up.
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;

public final class BufferSlotHandle implements te.l0_2 {
   public final UpgradeCardInfo flow;
   public final long index;
   public final Object value;
   public final wb.Continuation continuation;

   public BufferSlotHandle(UpgradeCardInfo flow, long index, Object value, te.h_2 continuation) {
      this.flow = flow;
      this.index = index;
      this.value = value;
      this.continuation = continuation;
   }

   @Override
   public void dispose() {
      UpgradeCardInfo flow = this.flow;
      synchronized (flow) {
         // An index below the head has already left the buffer, so there is nothing to clear.
         if (this.index < flow.headIndex()) {
            return;
         }

         Object[] slots = flow.slots;
         Intrinsics.H(slots);
         long index = this.index;
         // only clear the slot if it still holds this handle
         if (slots[(int) index & slots.length - 1] == this) {
            AppUtilsKt.setSlot(slots, index, AppUtilsKt.noValue);
            flow.cleanUp();
         }
      }
   }
}
