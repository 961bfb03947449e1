package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Key;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.PropertyRef;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Key</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class KeyImpl extends ExtensibleElementImpl implements Key {

	protected KeyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.KEY;
	}

	@SuppressWarnings("unchecked")
	public EList<PropertyRef> getPropertyRefs() {
		return (EList<PropertyRef>) eGet(ODataPackage.Literals.KEY__PROPERTY_REFS, true);
	}
}
