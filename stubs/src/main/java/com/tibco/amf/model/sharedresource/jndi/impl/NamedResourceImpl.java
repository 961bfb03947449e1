// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources and references that the project's models contain.
package com.tibco.amf.model.sharedresource.jndi.impl;

import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;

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

	public NamedResourceReference getReference(String name) {
		for (NamedResourceReference reference : getReferences()) {
			if (name != null && name.equals(reference.getName())) {
				return reference;
			}
		}
		return null;
	}
}
