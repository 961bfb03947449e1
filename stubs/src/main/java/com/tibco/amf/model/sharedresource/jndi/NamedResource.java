// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
package com.tibco.amf.model.sharedresource.jndi;

import com.tibco.org.oasis.sca.IdentitySet;

import javax.xml.namespace.QName;

import org.oasis.sca.PolicySet;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A shared resource as the platform deploys it: its name, description, configuration model and named references to other resources, schema imports and identity sets. */
public interface NamedResource extends EObject {
	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	EObject getConfiguration();

	void setConfiguration(EObject value);

	EList<NamedResourceReference> getReferences();

	/** The QName of the configuration's type, which tells the kinds of shared resource apart. */
	QName getType();

	void setType(QName value);

	EList<Import> getImports();

	/** The identities (such as the SSL client) that the resource uses, each set for one intent. */
	EList<IdentitySet> getIdentitySet();

	/** The policies (such as HTTP basic authentication) that the resource applies, each set for one intent. */
	EList<PolicySet> getPolicySet();

	/** The reference of that key, or null. */
	NamedResourceReference getReference(String name);

	/** The names of the policy sets that the resource requires. */
	void setPolicySets(java.util.List<QName> value);

	/** The names of the identity sets that the resource requires. */
	void setIdentitySets(java.util.List<QName> value);
}
