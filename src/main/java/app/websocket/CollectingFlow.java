/*
 * A Flow whose collection runs the upstream flow into a CollectorLambda built from the downstream
 * collector, the converter and the config, so every upstream value reaches the downstream
 * collector only through that wrapper.
 */
package app.websocket;

import collector.CollectorLambda;
import app.util2.Flow;
import flow.FlowCollector;
import client.Config;
import units.Unit;
import converters.FlowTransform;
import continuations.Continuation2;
import intrinsics.CoroutineSingletons;
import sources.SourceFlow;

public final class CollectingFlow implements Flow {
    public final FlowTransform converter;
    public final Flow upstream;
    public final Config config;

    public CollectingFlow(SourceFlow sourceFlow, FlowTransform flowTransform, Config config2) {
        this.upstream = sourceFlow;
        this.converter = flowTransform;
        this.config = config2;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation2 continuation) {
        Config config2 = this.config;
        FlowTransform flowTransform = this.converter;
        CollectorLambda collectorLambda = new CollectorLambda(collector, flowTransform, config2, 2);
        Object collect = this.upstream.collect(collectorLambda, continuation);
        // The suspension marker must go back unchanged so the caller suspends as well; any other
        // result from the upstream is replaced by Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
