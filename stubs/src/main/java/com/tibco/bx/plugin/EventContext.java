// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

import io.opentracing.Span;
import java.util.Map;

/** What a starter hands on with a new job besides its output. */
public interface EventContext {

	void setRootSpan(Span rootSpan);

	void setOpenTracingTags(Map<String, String> openTracingTags);
}
