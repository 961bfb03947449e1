// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

import org.eclipse.emf.ecore.EObject;

/** Told when a job that runs an activity is suspended or resumed. */
public interface ProcessStateAware {

	void suspended(ActivityContext context, EObject configuration);

	void resumed(ActivityContext context, EObject configuration);
}
