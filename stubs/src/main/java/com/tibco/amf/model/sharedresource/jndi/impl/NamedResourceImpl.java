// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
package com.tibco.amf.model.sharedresource.jndi.impl;

import com.tibco.amf.model.sharedresource.jndi.Import;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.org.oasis.sca.IdentitySet;

import javax.xml.namespace.QName;

import org.oasis.sca.PolicySet;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** Keeps its features as EMF settings (none is counted as static), so containment and notification are EMF's own. */
public class NamedResourceImpl extends EObjectImpl implements NamedResource {
	protected NamedResourceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JndiPackage.Literals.NAMED_RESOURCE;
	}

	/**
	 * Returning 0 makes EObjectImpl hold every feature read or written below in its dynamic
	 * settings, found through eClass(), where generated EMF code keeps them in fields of the class
	 * itself.
	 */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(JndiPackage.Literals.NAMED_RESOURCE__NAME);
	}

	public void setName(String value) {
		eSet(JndiPackage.Literals.NAMED_RESOURCE__NAME, value);
	}

	public String getDescription() {
		return (String) eGet(JndiPackage.Literals.NAMED_RESOURCE__DESCRIPTION);
	}

	public void setDescription(String value) {
		eSet(JndiPackage.Literals.NAMED_RESOURCE__DESCRIPTION, value);
	}

	public EObject getConfiguration() {
		return (EObject) eGet(JndiPackage.Literals.NAMED_RESOURCE__CONFIGURATION);
	}

	public void setConfiguration(EObject value) {
		eSet(JndiPackage.Literals.NAMED_RESOURCE__CONFIGURATION, value);
	}

	@SuppressWarnings("unchecked")
	public EList<NamedResourceReference> getReferences() {
		return (EList<NamedResourceReference>) eGet(JndiPackage.Literals.NAMED_RESOURCE__REFERENCES);
	}

	public QName getType() {
		return (QName) eGet(JndiPackage.Literals.NAMED_RESOURCE__TYPE);
	}

	public void setType(QName value) {
		eSet(JndiPackage.Literals.NAMED_RESOURCE__TYPE, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Import> getImports() {
		return (EList<Import>) eGet(JndiPackage.Literals.NAMED_RESOURCE__IMPORTS);
	}

	@SuppressWarnings("unchecked")
	public EList<IdentitySet> getIdentitySet() {
		return (EList<IdentitySet>) eGet(JndiPackage.Literals.NAMED_RESOURCE__IDENTITY_SET);
	}

	@SuppressWarnings("unchecked")
	public EList<PolicySet> getPolicySet() {
		return (EList<PolicySet>) eGet(JndiPackage.Literals.NAMED_RESOURCE__POLICY_SET);
	}

	public NamedResourceReference getReference(String key) {
		for (NamedResourceReference reference : getReferences()) {
			if (key != null && key.equals(reference.getKey())) {
				return reference;
			}
		}
		return null;
	}

	public void setPolicySets(java.util.List<QName> value) {
		eSet(eClass().getEStructuralFeature("policySets"), value);
	}

	public void setIdentitySets(java.util.List<QName> value) {
		eSet(eClass().getEStructuralFeature("identitySets"), value);
	}
}
