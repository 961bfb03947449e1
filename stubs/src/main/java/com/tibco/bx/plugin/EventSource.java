// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

import org.eclipse.emf.ecore.EObject;

/** A process starter as the engine drives it. */
public interface EventSource {

	String getId();

	void init(EventSourceContext context);

	void start(EventSourceContext context, String flowControl);

	void stop(EventSourceContext context, String flowControl);

	void destroy(EventSourceContext context);

	void upgrade(EventSourceContext context, EObject configuration);

	void release(EventSourceContext context);
}
