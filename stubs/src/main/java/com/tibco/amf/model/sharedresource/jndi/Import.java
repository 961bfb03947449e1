// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
package com.tibco.amf.model.sharedresource.jndi;

import org.eclipse.emf.ecore.EObject;

/** A schema that a shared resource's configuration uses: its namespace and where it stands. */
public interface Import extends EObject {
	String getNamespace();

	void setNamespace(String value);

	String getLocation();

	void setLocation(String value);
}
