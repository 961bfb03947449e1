// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
package com.tibco.amf.model.sharedresource.jndi.impl;

import com.tibco.amf.model.sharedresource.jndi.Import;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** Keeps its namespace and location as EMF settings (none is counted as static). */
public class ImportImpl extends EObjectImpl implements Import {
	protected ImportImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JndiPackage.Literals.IMPORT;
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getNamespace() {
		return (String) eGet(JndiPackage.Literals.IMPORT__NAMESPACE);
	}

	public void setNamespace(String value) {
		eSet(JndiPackage.Literals.IMPORT__NAMESPACE, value);
	}

	public String getLocation() {
		return (String) eGet(JndiPackage.Literals.IMPORT__LOCATION);
	}

	public void setLocation(String value) {
		eSet(JndiPackage.Literals.IMPORT__LOCATION, value);
	}
}
