// Stand-in for the SCA platform's identity model: only the identity references that the project's shared resources name.
package com.tibco.identity;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/** A reference to an identity shared resource: the resource's URI and the QName of its configuration type. */
public interface IdentityReferenceType extends EObject {
	String getURI();

	void setURI(String value);

	QName getType();

	void setType(QName value);
}
