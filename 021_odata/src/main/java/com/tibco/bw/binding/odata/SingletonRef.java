/*
 * Model object holding two string attributes, a namespace and a name.
 */
package com.tibco.bw.binding.odata;

import org.eclipse.emf.ecore.EObject;

public interface SingletonRef extends EObject {

	String getNamespace();

	void setNamespace(String value);

	String getName();

	void setName(String value);

}
