// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

import java.io.Serializable;
import org.eclipse.emf.ecore.EObject;

/** An extension activity as the engine drives it: set up per template, run per job. */
public interface Activity {

	void init(ActivityTemplateInstanceContext context, ConfigurationDetails configuration);

	boolean eval(ActivityContext context, EObject configuration) throws ActivityFault;

	boolean postEval(ActivityContext context, EObject configuration, Serializable activityData) throws ActivityFault;

	void cancel(ActivityContext context, EObject configuration);

	void destroy(ActivityTemplateInstanceContext context, ConfigurationDetails configuration);
}
