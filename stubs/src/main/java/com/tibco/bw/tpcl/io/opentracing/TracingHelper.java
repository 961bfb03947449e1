// Stand-in for the engine's OpenTracing switch and tracer service: only what the project calls.
package com.tibco.bw.tpcl.io.opentracing;

import io.opentracing.Tracer;
import io.opentracing.util.GlobalTracer;

public class TracingHelper {

    private static volatile boolean openTracingEnabled = Boolean.getBoolean("bw.engine.opentracing.enable");

    private static final TracingHelper SERVICE = new TracingHelper();

    public static boolean isOpenTracingEnabled() {
        return openTracingEnabled;
    }

    public static void setOpenTracingEnabled(boolean enabled) {
        openTracingEnabled = enabled;
    }

    public static TracingHelper getTracingService() {
        return SERVICE;
    }

    /** The tracer registered with GlobalTracer (a no-op one until a tracer is registered). */
    public Tracer getTracer(String serviceName) {
        return GlobalTracer.get();
    }
}
