// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources and references that the project's models contain.
package com.tibco.amf.model.sharedresource.jndi;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A shared resource as the platform deploys it: its name, description, configuration model and named references to other resources. */
public interface NamedResource extends EObject {
	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	EObject getConfiguration();

	void setConfiguration(EObject value);

	EList<NamedResourceReference> getReferences();

	/** The reference of that name, or null. */
	NamedResourceReference getReference(String name);
}
