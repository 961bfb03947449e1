// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources and references that the project's models contain.
package com.tibco.amf.model.sharedresource.jndi;

import org.eclipse.emf.ecore.EObject;

/** A named reference of a shared resource to another one: its value is the name of the resource referred to. */
public interface NamedResourceReference extends EObject {
	String getName();

	void setName(String value);

	String getValue();

	void setValue(String value);
}
