// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
package com.tibco.amf.model.sharedresource.jndi;

import org.eclipse.emf.ecore.EObject;

/** The root of a shared-resource file: it contains the one named resource of the file. */
public interface NamedResourceDocument extends EObject {
	NamedResource getNamedResource();

	void setNamedResource(NamedResource value);
}
