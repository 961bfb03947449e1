// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

/** The engine's services that an extension gets injected. */
public interface SystemContext {

	ActivityCompletionNotifier getActivityCompletionNotifier();
}
