// Stand-in for the engine's OpenTelemetry switch and tracer service: only what the project calls.
package com.tibco.bw.tpcl.opentelemetry;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.api.trace.Tracer;

public class TelemetryHelper {

    private static final TelemetryHelper SERVICE = new TelemetryHelper();

    /** On when the engine is started with -Dbw.engine.opentelemetry.enable=true. */
    public static boolean isOpenTelemetryEnabled() {
        return Boolean.getBoolean("bw.engine.opentelemetry.enable");
    }

    public static TelemetryHelper getTracingService() {
        return SERVICE;
    }

    /** The tracer of the globally registered OpenTelemetry (a no-op one until one is registered). */
    public Tracer getTracer(String instrumentationName) {
        return GlobalOpenTelemetry.getTracer(instrumentationName);
    }
}
