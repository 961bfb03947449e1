/*
 * Holds what entity and complex types share: their properties, navigation properties and the
 * abstract and open-type flags, all kept by the base classes through the reflective eGet and eSet.
 * ODataModelHelper reads the properties to find a property by filter and to collect the schemas
 * that property types come from.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.NavigationProperty;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.StructuredType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>StructuredType</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class StructuredTypeImpl extends TypeImpl implements StructuredType {

	protected StructuredTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.STRUCTURED_TYPE;
	}

	@SuppressWarnings("unchecked")
	public EList<Property> getProperties(boolean resolve) {
		// The flag goes straight to eGet; with true, as in the overloads without it, EMF resolves
		// proxies on access, and with false it leaves them as stored.
		return (EList<Property>) eGet(ODataPackage.Literals.STRUCTURED_TYPE__PROPERTIES, resolve);
	}

	@SuppressWarnings("unchecked")
	public EList<NavigationProperty> getNavigationProperties(boolean resolve) {
		return (EList<NavigationProperty>) eGet(ODataPackage.Literals.STRUCTURED_TYPE__NAVIGATION_PROPERTIES, resolve);
	}

	@SuppressWarnings("unchecked")
	public EList<Property> getProperties() {
		return (EList<Property>) eGet(ODataPackage.Literals.STRUCTURED_TYPE__PROPERTIES, true);
	}

	@SuppressWarnings("unchecked")
	public EList<NavigationProperty> getNavigationProperties() {
		return (EList<NavigationProperty>) eGet(ODataPackage.Literals.STRUCTURED_TYPE__NAVIGATION_PROPERTIES, true);
	}

	public boolean isAbstract() {
		// eGet returns a Boolean that is unboxed here, so the feature's value must never be null.
		return (Boolean) eGet(ODataPackage.Literals.STRUCTURED_TYPE__ABSTRACT, true);
	}

	public void setAbstract(boolean isAbstract) {
		eSet(ODataPackage.Literals.STRUCTURED_TYPE__ABSTRACT, isAbstract);
	}

	public boolean isOpenType() {
		return (Boolean) eGet(ODataPackage.Literals.STRUCTURED_TYPE__OPEN_TYPE, true);
	}

	public void setOpenType(boolean value) {
		eSet(ODataPackage.Literals.STRUCTURED_TYPE__OPEN_TYPE, value);
	}
}
