// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
package com.tibco.amf.model.sharedresource.jndi;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * A reference of a shared resource to another one, under a key: its value is the name of the
 * resource referred to, its type the QName of that resource's configuration type.
 */
public interface NamedResourceReference extends EObject {
	String getKey();

	void setKey(String value);

	QName getType();

	void setType(QName value);

	String getValue();

	void setValue(String value);
}
