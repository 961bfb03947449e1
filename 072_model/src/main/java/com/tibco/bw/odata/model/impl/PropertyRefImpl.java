package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.PropertyRef;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>PropertyRef</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class PropertyRefImpl extends ExtensibleElementImpl implements PropertyRef {

	protected PropertyRefImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.PROPERTY_REF;
	}

	public String getAlias() {
		return (String) eGet(ODataPackage.Literals.PROPERTY_REF__ALIAS, true);
	}

	public void setAlias(String value) {
		eSet(ODataPackage.Literals.PROPERTY_REF__ALIAS, value);
	}

	public Property getProperty() {
		return (Property) eGet(ODataPackage.Literals.PROPERTY_REF__PROPERTY, true);
	}

	public void setProperty(Property value) {
		eSet(ODataPackage.Literals.PROPERTY_REF__PROPERTY, value);
	}
}
