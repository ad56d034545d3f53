package app.util2;

/**
 * Wraps a StateFlow so holders can read its value, replay cache and emissions through delegation.
 * It exposes no setter of its own.
 */
public final class ReadOnlyStateWrapper implements kotlinx.coroutines.flow.StateFlow, kotlinx.coroutines.flow.CancellableFlow, kotlinx.coroutines.flow.internal.FusibleFlow {
   public final kotlinx.coroutines.flow.StateFlow source;

   public ReadOnlyStateWrapper(kotlinx.coroutines.flow.StateFlow source) {
      this.source = source;
   }

   @Override
   public kotlinx.coroutines.flow.Flow fuse(kotlin.coroutines.CoroutineContext context, int capacity, kotlinx.coroutines.channels.BufferOverflow overflow) {
      // The wrapper is returned unchanged only when overflow is DROP_OLDEST and capacity is 0, 1
      // or -2, because a state flow already keeps just the latest value. For example, capacity 1
      // with DROP_OLDEST returns this, while capacity 3, or any capacity with another overflow
      // policy, goes to fuseSharedFlow.
      return (capacity < 0 || capacity >= 2) && capacity != -2 || overflow != kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST ? kotlinx.coroutines.flow.SharedFlowKt.fuseSharedFlow(this, context, capacity, overflow) : this;
   }

   @Override
   public Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
      return this.source.collect(collector, continuation);
   }

   @Override
   public Object getValue() {
      return this.source.getValue();
   }

   @Override
   public java.util.List getReplayCache() {
      return this.source.getReplayCache();
   }
}
