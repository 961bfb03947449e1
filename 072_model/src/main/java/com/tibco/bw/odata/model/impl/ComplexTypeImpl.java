package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ComplexType</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class ComplexTypeImpl extends StructuredTypeImpl implements ComplexType {

	protected ComplexTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.COMPLEX_TYPE;
	}

	public ComplexType getBaseType() {
		return (ComplexType) eGet(ODataPackage.Literals.COMPLEX_TYPE__BASE_TYPE, true);
	}

	public void setBaseType(ComplexType value) {
		eSet(ODataPackage.Literals.COMPLEX_TYPE__BASE_TYPE, value);
	}
}
