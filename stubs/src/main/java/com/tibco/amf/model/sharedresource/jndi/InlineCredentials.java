// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
package com.tibco.amf.model.sharedresource.jndi;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>InlineCredentials</b></em>'.
 * @model
 * @generated
 */
public interface InlineCredentials extends EObject {
	String getUsername();

	void setUsername(String value);

	String getPassword();

	void setPassword(String value);

	/** The module-property bindings of the user name and password. */
	org.eclipse.emf.common.util.EList<com.tibco.neo.svar.svarmodel.SubstitutionBinding> getSubstitutionBindings();

} // InlineCredentials
