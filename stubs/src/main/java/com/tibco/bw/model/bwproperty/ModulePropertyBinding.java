// Stand-in for the process model's binding of one attribute to a module property: only what the project calls.
package com.tibco.bw.model.bwproperty;

import org.eclipse.emf.ecore.EObject;

public interface ModulePropertyBinding extends EObject {
	String getEAttributeName();

	void setEAttributeName(String value);

	String getConfigProperty();

	void setConfigProperty(String value);
}
