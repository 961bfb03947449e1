// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

import java.util.List;
import org.eclipse.emf.ecore.EObject;

/** An extension element's configuration in a process, with the policies that govern it. */
public interface ConfigurationDetails {

	EObject getConfig();

	List<String> getPolicyRefs();

	List<String> getGovernedObjectTypes();
}
